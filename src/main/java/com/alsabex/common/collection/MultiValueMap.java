/*
 * Extends Map so each key holds a List of values, adding methods that take or return one value per
 * key.
 */
package com.alsabex.common.collection;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MultiValueMap<K, V> extends Map<K, List<V>> {
  V getFirst(K key);

  void add(K key, V value);

  void set(K key, V value);

  void setAll(Map<K, V> values);

  Map<K, V> toSingleValueMap();

  Set<Map.Entry<K, V>> singleValueEntrySet();

  Collection<V> singleValues();
}
