/*
 * Binds one PropertyDescriptor to one target object and reaches the property by reflection on the
 * descriptor's read and write methods, each made accessible just before it is invoked. Type and
 * name come from the descriptor; propertyNewInstance builds a fresh value of the property's type.
 */
package com.alsabex.common.beans.property;

import com.alsabex.common.util.ReflectionUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/**
 * Reads and writes a JavaBean property through its read and write methods.
 */
public class BeanPropertyAccessor implements PropertyAccessor {

	private final PropertyDescriptor propertyDescriptor;

	private final Object target;

	public BeanPropertyAccessor(PropertyDescriptor propertyDescriptor, Object target) {
		this.propertyDescriptor = propertyDescriptor;
		this.target = target;
	}

	@Override
	public Class<?> getType() {
		return propertyDescriptor.getPropertyType();
	}

	@Override
	public Object getName() {
		return propertyDescriptor.getName();
	}

	@Override
	public Object get() throws Exception {
		// Exceptions from invoke propagate unchanged, with the getter's own wrapped in
		// InvocationTargetException.
		return accessible(propertyDescriptor.getReadMethod()).invoke(target);
	}

	@Override
	public void set(Object value) throws Exception {
		// No conversion happens here: a value not matching the setter's parameter type makes
		// invoke throw IllegalArgumentException.
		accessible(propertyDescriptor.getWriteMethod()).invoke(target, value);
	}

	@Override
	public Object getTarget() {
		return target;
	}

	@Override
	public Object propertyNewInstance() throws NoSuchMethodException {
		return ReflectionUtils.createObject(getType());
	}

	private static Method accessible(Method method) {
		org.springframework.util.ReflectionUtils.makeAccessible(method);
		return method;
	}
}
