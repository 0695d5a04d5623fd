package com.alsabex.common.beans;

import com.alsabex.common.beans.property.ArrayPropertyWrapper;
import com.alsabex.common.beans.property.BeanPropertyWrapper;
import com.alsabex.common.beans.property.ListPropertyWrapper;
import com.alsabex.common.beans.property.MapPropertyWrapper;
import com.alsabex.common.beans.property.PropertyWrapper;
import com.alsabex.common.util.ObjectUtils;
import com.alsabex.common.util.conversion.TypeConverterManager;

import java.beans.PropertyDescriptor;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A map's properties are its keys, a list's and an array's their indexes, any other bean's its
 * JavaBean properties.
 */
public class StandardBeanWrapper implements BeanWrapper {

	/**
	 * One converter manager is shared by every wrapper.
	 */
	private static final TypeConverterManager TYPE_CONVERTER_MANAGER = new TypeConverterManager();

	/**
	 * JavaBean property wrappers by bean class and property name, shared by the caching wrappers.
	 */
	private static final ConcurrentMap<Class<?>, ConcurrentMap<String, PropertyWrapper>> PROPERTY_WRAPPERS = new ConcurrentHashMap<>();

	private final Object bean;

	protected final boolean isCache;

	public StandardBeanWrapper(Object bean) {
		this(bean, true);
	}

	public StandardBeanWrapper(Object bean, boolean isCache) {
		this.bean = bean;
		this.isCache = isCache;
	}

	@Override
	public Object getWrappedInstance() {
		return bean;
	}

	@Override
	public PropertyWrapper getPropertyWrapper(String propertyName) {
		// A null bean has no properties.
		if (bean == null) {
			return null;
		}
		// Maps and lists are checked before the class, so a Map that also has getters is read by
		// key.
		if (bean instanceof Map) {
			// Elements are typed Object, since generic element types are erased at run time.
			return new MapPropertyWrapper(propertyName, Object.class);
		}
		if (bean instanceof List) {
			return new ListPropertyWrapper(propertyName, Object.class);
		}
		Class<?> beanClass = bean.getClass();
		if (beanClass.isArray()) {
			// An array's element type is known, for example int for an int[].
			return new ArrayPropertyWrapper(propertyName, beanClass.getComponentType());
		}
		// Without the cache, the descriptor is looked up again on every call.
		if (!isCache) {
			return newBeanPropertyWrapper(beanClass, propertyName);
		}
		// A property that is not found is not cached, since the map holds no nulls.
		return PROPERTY_WRAPPERS.computeIfAbsent(beanClass, key -> new ConcurrentHashMap<>())
				.computeIfAbsent(propertyName, name -> newBeanPropertyWrapper(beanClass, name));
	}

	/**
	 * Null when the class has no property of that name.
	 */
	private static PropertyWrapper newBeanPropertyWrapper(Class<?> beanClass, String propertyName) {
		PropertyDescriptor pd = ObjectUtils.getBeanInfo(beanClass).getPropertyDescriptor(propertyName);
		return pd == null ? null : new BeanPropertyWrapper(pd);
	}

	protected TypeConverterManager getTypeConverterManager() {
		return TYPE_CONVERTER_MANAGER;
	}
}
