/*
 * Reads and writes one position of a List, reporting the element type given at construction, or
 * Object when none is given.
 */
package com.alsabex.common.beans.property;

import com.alsabex.common.collection.CollectionUtils;

import java.util.List;

public class ListPropertyAccessor extends SequencePropertyAccessor<List<Object>> implements PropertyAccessor {

	private final Class<?> type;

	public ListPropertyAccessor(Object name, List<Object> target) {
		this(name, target, null);
	}

	public ListPropertyAccessor(Object name, List<Object> target, Class<?> type) {
		super(name, target);
		this.type = type == null ? Object.class : type;
	}

	@Override
	public Class<?> getType() {
		return type;
	}

	@Override
	public Object get() throws Exception {
		// An empty list, or an index at or past the size, reads as null.
		if (CollectionUtils.isEmpty(target) || index >= target.size()) {
			return null;
		}
		return target.get(index);
	}

	@Override
	public void set(Object value) throws Exception {
		// List.add takes only an index equal to the size here, so writes work at existing
		// positions or just past the end. For example, with size 2, index 2 appends.
		if (index >= target.size()) {
			target.add(index, value);
		} else {
			target.set(index, value);
		}
	}
}
