/*
 * Thread-safe ConcurrentMap whose entries live in a ConcurrentHashMap keyed by Key objects that
 * wrap the caller's keys. Every write builds its Key through the subclass's createKey, which gives
 * the subclass control over each stored key. get and remove instead look entries up with a
 * KeyWrapper that hashes and compares by the raw key alone. Null keys and values are rejected with
 * NullPointerException. The entrySet view unwraps each Key on the way out, and a Key can delete
 * its own entry through remove.
 */
package com.alsabex.common.collection;

import com.alsabex.common.lang.AutoClearable;
import com.alsabex.common.util.ObjectUtils;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 能自动清除value的<strong>线程安全</strong>的实现自{@link Map}的抽象实现。
 * 
 * 此类的抽象方法 {@link #createKey(Object, Object)} 用于创建确定此自动清除机制的key。<br>
 * 要真正实现此类,所要实现的抽象方法 {@link #createKey(Object, Object)}的createKey必须满足以下两点:<br>
 * <ol>
 * <li>1. 生成的key的{@link Key#equals(Object)equals} 和{@link Key#hashCode() hashCode}方法是实现自动清除的方式的关键</li>
 * <li>2. 必须保证生成的create所创建的key的{@link Key#getKey()}方法永远返回createKey中传入的key引用,同时此类也会强引用此key
 * </li>
 * </ol>
 * <p>
 * 有了此类,用户能创建一个线程安全的能自动清除元素的<code>{@link Map}</code>的实现.<br>
 * 其中K必须同时 重写 <strong>hashCode(){@link Object#hashCode()}</strong> 和
 * <strong>equals(){@link Object#equals(Object)}</strong>(参见{@link Key#hashCode()}和
 * {@link Key#equals(Object)}).<br>
 * 它通过自动清除的容器中的元素,来达到<strong>自动清除</strong>此map中的元素的目的.<br>
 * </p>
 * <p>
 * 此类实现了常规的map的所有方法以及增强方法，<strong>线程安全</strong>。
 * </p>
 */
@SuppressWarnings("unchecked")
public abstract class AutoClearConcurrentHashMapSupport<K, V> extends
		AbstractMap<K, V> implements ConcurrentMap<K, V>, AutoClearable
{
	/**
	 * 底层的map
	 */
	protected final ConcurrentMap<Key, V> map;

	/**
	 * 构造一个新的，空的 Map
	 */
	public AutoClearConcurrentHashMapSupport()
	{
		map = new ConcurrentHashMap<Key, V>();
	}

	/**
	 * 获得一个指定 Map 的所有元素。
	 * 
	 * @param m 指定Map
	 */
	public AutoClearConcurrentHashMapSupport(Map<? extends K, ? extends V> m)
	{
		map = new ConcurrentHashMap<Key, V>();
		// map must be assigned first: AbstractMap.putAll calls put for each entry, so every one
		// passes the null checks and createKey.
		this.putAll(m);
	}

	/**
	 * 使用指定初始容量、负载因子和并发级别构造一个空的 Map。
	 * 
	 * @param initialCapacity 初始容量
	 * @param loadFactor 负载因子
	 * @param concurrencyLevel 并发级别，决定哈希表的内部分区的数量
	 */
	public AutoClearConcurrentHashMapSupport(int initialCapacity,
			float loadFactor, int concurrencyLevel)
	{
		map = new ConcurrentHashMap<Key, V>(initialCapacity, loadFactor,
				concurrencyLevel);
	}

	/**
	 * 使用指定初始容量、负载因子和并发级别构造一个空的 Map。使用 16 作为默认并发级别构造一个新的 Map。
	 * 
	 * @param initialCapacity 初始容量
	 * @param loadFactor 负载因子
	 */
	public AutoClearConcurrentHashMapSupport(int initialCapacity,
			float loadFactor)
	{
		map = new ConcurrentHashMap<Key, V>(initialCapacity, loadFactor);
	}

	/**
	 * 使用指定初始容量构造一个空的 Map。
	 * 
	 * @param initialCapacity 初始容量，默认使用 16 作默认并发级别，使用 0.75 作为负载因子的默认值。
	 */
	public AutoClearConcurrentHashMapSupport(int initialCapacity)
	{
		map = new ConcurrentHashMap<Key, V>(initialCapacity);
	}

	@Override
	public V putIfAbsent(K key, V value)
	{
		notNull(key);
		notNull(value);
		// A Key is created even when an entry already exists; it is then discarded and the
		// existing mapping stays.
		Key k = createKey(key, value);
		return map.putIfAbsent(k, value);
	}

	@Override
	public boolean remove(Object key, Object value)
	{
		notNull(key);
		// Lookups match only if the stored Key hashes like the raw key and KeyWrapper.equals
		// accepts it, so a subclass Key whose hashCode differs would not be found here.
		KeyWrapper k = new KeyWrapper(key);
		return map.remove(k, value);
	}

	@Override
	public boolean replace(K key, V oldValue, V newValue)
	{
		notNull(key);
		notNull(oldValue);
		notNull(newValue);
		// The Key built here, from newValue, serves to locate the entry; the entry is replaced
		// only if its current value equals oldValue.
		Key k = createKey(key, newValue);
		return map.replace(k, oldValue, newValue);
	}

	@Override
	public V replace(K key, V value)
	{
		notNull(key);
		notNull(value);
		Key k = createKey(key, value);
		return map.replace(k, value);
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet()
	{
		return new AbstractSet<Map.Entry<K, V>>()
		{
			@Override
			public Iterator<Map.Entry<K, V>> iterator()
			{
				return new Iterator<Map.Entry<K, V>>()
				{
					// Walks the live backing map; remove below deletes through it, so removals via
					// this view change the map.
					private Iterator<Map.Entry<Key, V>> iterator = map
							.entrySet().iterator();

					@Override
					public boolean hasNext()
					{
						return iterator.hasNext();
					}

					@Override
					public Map.Entry<K, V> next()
					{
						final Map.Entry<Key, V> entry = iterator.next();
						return new Map.Entry<K, V>()
						{
							@Override
							public K getKey()
							{
								// Unwraps the stored Key so callers see their own key object.
								return entry.getKey().getKey();
							}

							@Override
							public V getValue()
							{
								return entry.getValue();
							}

							@Override
							public V setValue(V value)
							{
								// Values change only through put and replace, never through an
								// entry.
								throw new UnsupportedOperationException(
										"不支持的操作。");
							}

							@Override
							public int hashCode()
							{
								// As Map.Entry defines it, so equal maps hash alike.
								return getKey().hashCode() ^ getValue().hashCode();
							}
						};
					}

					@Override
					public void remove()
					{
						iterator.remove();
					}
				};
			}

			@Override
			public int size()
			{
				return map.size();
			}
		};
	}

	@Override
	public V get(Object key)
	{
		notNull(key);
		KeyWrapper k = new KeyWrapper(key);
		return map.get(k);
	}

	@Override
	public V put(K key, V value)
	{
		notNull(key);
		notNull(value);
		Key k = createKey(key, value);
		return map.put(k, value);
	}

	@Override
	public int size()
	{
		return map.size();
	}

	/**
	 * 创建一个用于对所持有的map中的生成的key
	 * 
	 * @param key 实际的key
	 * @param value 实际的value
	 * @return 用于对所持有的map中的生成的key
	 */
	abstract protected Key createKey(K key, Object value);

	/**
	 * Guard behind the map's ban on null keys and values.
	 */
	static void notNull(Object obj)
	{
		if (obj == null)
		{
			throw new NullPointerException();
		}
	}

	/**
	 * 只是一个将给定key封装成一个对象的封装类,{@link #hashCode()}和{@link #equals(Object)}都是
	 * 委托给底层的key的方法
	 */
	private static class KeyWrapper
	{
		// 实际的key
		private final Object key;

		private KeyWrapper(Object key)
		{
			this.key = key;
		}

		// 返回实际的key引用
		private Object getKey()
		{
			return key;
		}

		@Override
		public int hashCode()
		{
			Object k = getKey();
			return k == null ? 0 : k.hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (obj == null)
			{
				return false;
			}
			// Accepts both wrappers and Keys of any map instance, comparing only the wrapped keys
			// through ObjectUtils.isEquals; this is what lets get and remove find entries stored
			// under a subclass Key.
			if (obj instanceof KeyWrapper)
			{
				return ObjectUtils.isEquals(getKey(), ((KeyWrapper) obj)
						.getKey());
			}
			if (obj instanceof AutoClearConcurrentHashMapSupport<?, ?>.Key)
			{
				return ObjectUtils.isEquals(getKey(), ((AutoClearConcurrentHashMapSupport<?, ?>.Key) obj).getKey());
			}
			return false;
		}
	}

	/**
	 * 封装实际key的类，作为所持有的map中的key使用。<br>
	 * 子类可以继承Key，通过重写{@link #hashCode()}和{@link #equals(Object)}来决定自动清除的方式。
	 */
	protected class Key
	{

		/**
		 * 实际的key
		 */
		protected final K key;

		/**
		 * 此类的构造函数，用于将实际的key封装成一对象
		 * 
		 * @param key 实际的key
		 */
		protected Key(K key)
		{
			this.key = key;
		}

		/**
		 * 获取实际的key
		 * 
		 * @return 实际的key
		 */
		public K getKey()
		{
			return key;
		}

		/**
		 * 以此key从底层的map中删除.<br>
		 * 调用此方法无法保证一定能从底层map中删除,因为在调用此方法的过程中其他线程极有可能已经改变了底层map
		 */
		public void remove()
		{
			// Removes whatever entry has an equal Key, which by default means the same raw key,
			// not necessarily this Key instance.
			AutoClearConcurrentHashMapSupport.this.map.remove(this);
		}

		/**
		 * 返回此key所在的底层map
		 * 
		 * @return 此key所在的底层map
		 */
		public ConcurrentMap<Key, V> getBelongMap()
		{
			// Returns the live backing map itself, so changes made through it bypass the null
			// checks and createKey.
			return AutoClearConcurrentHashMapSupport.this.map;
		}

		@Override
		public int hashCode()
		{
			// Same hash as KeyWrapper for the same raw key, so lookups reach the right bucket.
			K k = getKey();
			return k == null ? 0 : k.hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (obj == null)
			{
				return false;
			}
			// Equality holds only with other Keys; a Key never equals a KeyWrapper, unlike the
			// reverse.
			if (obj instanceof AutoClearConcurrentHashMapSupport<?, ?>.Key)
			{
				return ObjectUtils.isEquals(getKey(), ((Key) obj).getKey());
			}
			return false;
		}

	}
}
