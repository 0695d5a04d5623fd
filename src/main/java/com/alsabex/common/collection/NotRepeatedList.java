/*
 * An ArrayList that keeps insertion order but drops duplicates, with a HashMap of its elements so
 * that membership checks are hash lookups. Each override changes the map and the list together, so
 * the map's keys match the list's contents. Duplicates are judged by equals and hashCode. One null
 * element is allowed because HashMap accepts a null key.
 */
package com.alsabex.common.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

/**
 * 一个去掉重复元素的List.会保持原有的顺序.
 * 添加已经存在的元素时会被忽略.
 * 
 */
public class NotRepeatedList<E> extends ArrayList<E> implements List<E> {
	private static final long serialVersionUID = 1269085290242775328L;
	private static final Object VALUE = new Object();

	private HashMap<E, Object> elements;

	public NotRepeatedList() {
		super();
		this.elements = new HashMap<E, Object>(); 
	}

	public NotRepeatedList(Collection<? extends E> c) {
		super();
		this.elements = new HashMap<E, Object>(CollectionUtils.calculateHashMapMinInitialCapacity(c.size()));
		// The map exists before addAll runs because the overridden add consults it, so duplicates
		// inside c are dropped as well: [a, b, a] becomes [a, b].
		addAll(c);
	}

	public NotRepeatedList(int initialCapacity) {
		super(initialCapacity);
		this.elements = new HashMap<E, Object>(CollectionUtils.calculateHashMapMinInitialCapacity(initialCapacity));
	}

	/**
	 * 如果元素不存在于集合内部则添加进去
	 */
	@Override
	public boolean add(E o) {
		if (!contains(o)) {
			this.elements.put(o, VALUE);
			return super.add(o);
		}
		return false;
	}

	public void add(int index, E element) {
		// A duplicate is ignored without any signal, since this form returns nothing.
		if (!contains(element)) {
			this.elements.put(element, VALUE);
			super.add(index, element);
		}
	}

	/**
	 * 只添加当前List中不包含的元素
	 */
	@Override
	public boolean addAll(Collection<? extends E> c) {
		int number = this.size();
		ensureCapacity(this.size() + c.size());
		for (E e : c) {
			this.add(e);
		}
		return number != this.size();
	}

	public boolean addAll(int index, Collection<? extends E> c) {
		int number = this.size();
		ensureCapacity(this.size() + c.size());
		int i = index;
		for (E e : c) {
			if (!this.elements.containsKey(e)) {
				// i advances only when an element is inserted, so kept elements stay together from
				// index in c's order; inserting [x, a, y] at 1 into [a, b] gives [a, x, y, b].
				this.add(i++, e);
			}
		}
		return number != this.size();
	}

	/**
	 * 元素已存在时不替换,返回null
	 */
	public E set(int index, E element) {
		// If element is already present, even at index itself, nothing changes and null comes
		// back; otherwise the new element is registered first and the replaced one is dropped from
		// the map.
		if (!this.elements.containsKey(element)) {
			this.elements.put(element, VALUE);
			E removeElement = super.set(index, element);
			this.elements.remove(removeElement);
			return removeElement;
		}
		return null;
	}

	/**
	 * 同时删除元素索引中的元素
	 */
	public E remove(int index) {
		E removeElement = super.remove(index);
		this.elements.remove(removeElement);
		return removeElement;
	}

	public void clear() {
		this.elements.clear();
		super.clear();
	}

	public Object clone() {
		@SuppressWarnings("unchecked")
		NotRepeatedList<E> clone = (NotRepeatedList<E>) super.clone();
		// super.clone copies only the field reference, so the map is cloned too; otherwise both
		// lists would share one index.
		clone.elements = (HashMap<E, Object>) this.elements.clone();
		return clone;
	}

	public boolean contains(Object elem) {
		return this.elements.containsKey(elem);
	}

	/**
	 * 从集合中删除
	 */
	public boolean remove(Object o) {
		this.elements.remove(o);
		return super.remove(o);
	}

	public boolean removeAll(Collection<?> c) {
		this.elements.keySet().removeAll(c);
		return super.removeAll(c);
	}

	public boolean retainAll(Collection<?> c) {
		this.elements.keySet().retainAll(c);
		return super.retainAll(c);
	}

	public boolean removeIf(Predicate<? super E> filter) {
		this.elements.keySet().removeIf(filter);
		return super.removeIf(filter);
	}

	protected void removeRange(int fromIndex, int toIndex) {
		// The subList is read while the range still exists, before super.removeRange shifts those
		// elements out.
		this.elements.keySet().removeAll(subList(fromIndex, toIndex));
		super.removeRange(fromIndex, toIndex);
	}
}
