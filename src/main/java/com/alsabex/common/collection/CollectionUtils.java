package com.alsabex.common.collection;

import java.util.List;

/**
 * Spring's CollectionUtils with the helpers of this package's collections.
 */
public abstract class CollectionUtils extends org.springframework.util.CollectionUtils {

	/**
	 * The smallest HashMap capacity that holds n entries at the default load factor without
	 * rehashing.
	 */
	public static int calculateHashMapMinInitialCapacity(int n) {
		// For n = 12: 12 / 0.75 = 16.0, truncated to 16, then 17. HashMap rounds that up to a
		// power of two, 32.
		return (int) (n / 0.75f) + 1;
	}

	/**
	 * @return the first element, or null for a null or empty list
	 */
	public static <T> T getFirst(List<T> list) {
		return firstElement(list);
	}

	public static <K, V> MultiValueMap<K, V> emptyMultiValueMap() {
		return new LinkedMultiValueMap<K, V>();
	}
}
