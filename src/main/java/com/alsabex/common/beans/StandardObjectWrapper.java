/*
 * Wraps an object and can wrap the value of one of its properties in a child wrapper of the same
 * class. Both public lookups go through getPropertyObjectWrapper0. It finds the property, reads
 * its value through an accessor, converts the value when a target type is given, and hands the
 * parent's isCache setting to the child.
 */
package com.alsabex.common.beans;

import com.alsabex.common.beans.property.PropertyAccessor;
import com.alsabex.common.beans.property.PropertyWrapper;
import com.alsabex.common.util.conversion.TypeConversionException;
import com.alsabex.common.util.conversion.TypeConverter;

public class StandardObjectWrapper<E> extends StandardBeanWrapper implements ObjectWrapper<E> {

	public StandardObjectWrapper(E object) {
		super(object);
	}

	public StandardObjectWrapper(E object, boolean isCache) {
		super(object, isCache);
	}

	@Override
	public E getWrappedInstance() {
		return (E) super.getWrappedInstance();
	}

	@Override
	public <T> ObjectWrapper<T> getPropertyObjectWrapper(String propertyName, Class<T> toType) throws Exception {
		return (ObjectWrapper<T>) getPropertyObjectWrapper0(propertyName, toType);
	}


	@Override
	public ObjectWrapper<Object> getPropertyObjectWrapper(String propertyName) throws Exception {
		return (ObjectWrapper<Object>) getPropertyObjectWrapper0(propertyName, null);
	}

	private ObjectWrapper<?> getPropertyObjectWrapper0(String propertyName, Class<?> toType) throws Exception {
		PropertyWrapper propertyWrapper = getPropertyWrapper(propertyName);
		// An unknown property gives null, while a known property holding null gives a wrapper
		// around null, so callers must tell these apart.
		if (propertyWrapper == null) {
			return null;
		}

		PropertyAccessor propertyAccessor = propertyWrapper.createPropertyAccessor(getWrappedInstance());
		Object value = propertyAccessor.get();

		if (value == null) {
			return new StandardObjectWrapper(null, isCache);
		}
		if (toType != null) {
			TypeConverter typeConverter;
			// For any array target the converter is looked up against Object[], but toType itself
			// is still passed to convert. For example, a String[] target uses the converter found
			// for Object[] and asks it for String[].
			if (toType.isArray()) {
				typeConverter = getTypeConverterManager().getTypeConverter(value.getClass(), Object[].class);
			} else {
				typeConverter = getTypeConverterManager().getTypeConverter(value.getClass(), toType);
			}
			if (typeConverter != null) {
				Object v = typeConverter.convert(value, toType);
				return new StandardObjectWrapper(v, isCache);
			} else {
				// With no converter for the value's class and the target, this throws instead of
				// returning the raw value.
				throw new TypeConversionException("类型'" + value.getClass().getName() + "'转换到类型'" + toType.getName() + "'没有对应的转换器。");
			}
		} else {
			return new StandardObjectWrapper(value, isCache);
		}
	}
}
