/*
 * Describes one array element by index and component type, passing that index and the given array
 * to a new ArrayPropertyAccessor per call.
 */
package com.alsabex.common.beans.property;

public class ArrayPropertyWrapper extends AbstractPropertyWrapper {

	public ArrayPropertyWrapper(Object index, Class<?> type) {
		super(index, type);
	}

	@Override
	public PropertyAccessor createPropertyAccessor(Object bean) {
		return new ArrayPropertyAccessor(name, bean);
	}
}
