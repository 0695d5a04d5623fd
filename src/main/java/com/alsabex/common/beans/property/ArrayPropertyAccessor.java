/*
 * Reads and writes one slot of a Java array through reflection, at the index held by the sequence
 * base class.
 */
package com.alsabex.common.beans.property;

import java.lang.reflect.Array;

public class ArrayPropertyAccessor extends SequencePropertyAccessor<Object> implements PropertyAccessor {

	public ArrayPropertyAccessor(Object index, Object target) {
		super(index, target);
	}

	@Override
	public Class<?> getType() {
		return target.getClass().getComponentType();
	}

	@Override
	public Object get() throws Exception {
		// A null array, or an index at or past the length, reads as null instead of throwing.
		if (target != null && index < Array.getLength(target)) {
			return Array.get(target, index);
		}
		return null;
	}

	@Override
	public void set(Object value) throws Exception {
		Array.set(target, index, value);
	}
}
