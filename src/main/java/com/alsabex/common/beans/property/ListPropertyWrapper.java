/*
 * Describes one list element by index and type; each accessor gets the index, the bean cast to a
 * raw List, and the type, so a non-list bean throws ClassCastException.
 */
package com.alsabex.common.beans.property;

import java.util.List;

public class ListPropertyWrapper extends AbstractPropertyWrapper {

	public ListPropertyWrapper(Object index, Class<?> type) {
		super(index, type);
	}

	@Override
	public PropertyAccessor createPropertyAccessor(Object bean) {
		return new ListPropertyAccessor(name, (List) bean, type);
	}
}
