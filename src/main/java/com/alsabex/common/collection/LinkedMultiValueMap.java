package com.alsabex.common.collection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Spring's LinkedMultiValueMap, keeping the keys in insertion order, with the single-value views
 * of this package's MultiValueMap.
 */
public class LinkedMultiValueMap<K, V> extends org.springframework.util.LinkedMultiValueMap<K, V> implements MultiValueMap<K, V> {

	private static final long serialVersionUID = -3457461580744135282L;

	/**
	 * Each key with its first value.
	 */
	@Override
	public Set<Map.Entry<K, V>> singleValueEntrySet() {
		return toSingleValueMap().entrySet();
	}

	@Override
	public Collection<V> singleValues() {
		// One value per key, the first one, in key insertion order. Further values of a key are
		// left out.
		return toSingleValueMap().values();
	}
}
