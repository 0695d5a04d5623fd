/*
 * Describes a map entry by key and value type, and passes the key, the bean cast to Map and the
 * type to a new MapPropertyAcessor.
 */
package com.alsabex.common.beans.property;

import java.util.Map;

public class MapPropertyWrapper extends AbstractPropertyWrapper {

	public MapPropertyWrapper(Object key, Class<?> type) {
		super(key, type);
	}

	@Override
	public PropertyAccessor createPropertyAccessor(Object bean) {
		return new MapPropertyAcessor(name, (Map) bean, type);
	}
}
