package com.alsabex.common.beans.property;

import com.alsabex.common.util.ReflectionUtils;

/**
 * Accessor of one element of a sequence; the name is the element's index, as a number or as text
 * such as "0".
 */
public abstract class SequencePropertyAccessor<T> implements PropertyAccessor {

	private final Object name;

	protected final int index;

	protected final T target;

	public SequencePropertyAccessor(Object name, T target) {
		this.name = name;
		// A Number is truncated, so 1.9 gives 1. Text must be a plain integer, or parseInt throws
		// NumberFormatException, as it does for " 1".
		this.index = name instanceof Number ? ((Number) name).intValue() : Integer.parseInt(String.valueOf(name));
		this.target = target;
	}

	@Override
	public Object getName() {
		return name;
	}

	@Override
	public Object getTarget() {
		return target;
	}

	@Override
	public Object propertyNewInstance() throws NoSuchMethodException {
		return ReflectionUtils.createObject(getType());
	}
}
