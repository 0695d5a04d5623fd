/*
 * Reaches the map entry whose key is the name, reading with get and writing with put. So set adds
 * the key when absent, and get returns null for a missing key and for a null value alike.
 */
package com.alsabex.common.beans.property;

import com.alsabex.common.util.ReflectionUtils;

import java.util.Map;

/**
 * Reads and writes the value of one key of a map.
 */
public class MapPropertyAcessor implements PropertyAccessor {

	private final Object name;

	private final Map target;

	private final Class<?> type;

	public MapPropertyAcessor(Object name, Map target, Class<?> type) {
		this.name = name;
		this.target = target;
		this.type = type;
	}

	@Override
	public Class<?> getType() {
		return type;
	}

	@Override
	public Object getName() {
		return name;
	}

	@Override
	public Object get() throws Exception {
		return target.get(name);
	}

	@Override
	public void set(Object value) throws Exception {
		target.put(name, value);
	}

	@Override
	public Object getTarget() {
		return target;
	}

	@Override
	public Object propertyNewInstance() throws NoSuchMethodException {
		// Instantiates the declared type, not the class of the value currently stored.
		return ReflectionUtils.createObject(type);
	}
}
