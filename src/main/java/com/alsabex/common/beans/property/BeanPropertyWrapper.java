/*
 * Gives AbstractPropertyWrapper the descriptor's name and type and keeps the descriptor itself, so
 * every accessor it creates works through the same read and write methods on whatever bean is
 * passed.
 */
package com.alsabex.common.beans.property;

import java.beans.PropertyDescriptor;

/**
 * A JavaBean property, described by its PropertyDescriptor.
 */
public class BeanPropertyWrapper extends AbstractPropertyWrapper {

	private final PropertyDescriptor propertyDescriptor;

	public BeanPropertyWrapper(PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor.getName(), propertyDescriptor.getPropertyType());
		this.propertyDescriptor = propertyDescriptor;
	}

	@Override
	public PropertyAccessor createPropertyAccessor(Object bean) {
		return new BeanPropertyAccessor(propertyDescriptor, bean);
	}
}
