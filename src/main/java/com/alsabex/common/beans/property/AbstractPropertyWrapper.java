/*
 * Holds the name and type a subclass passes in and returns them unchanged; the name is an Object
 * so it can be a property name or an index.
 */
package com.alsabex.common.beans.property;

/**
 * A property known by its name and type.
 */
public abstract class AbstractPropertyWrapper implements PropertyWrapper {

	protected final Object name;

	protected final Class<?> type;

	public AbstractPropertyWrapper(Object name, Class<?> type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public Object getName() {
		return name;
	}

	@Override
	public Class<?> getType() {
		return type;
	}
}
