/*
 * Keeps the size largest values seen so far in a bounded min-heap whose root is the smallest kept
 * value, so each insert compares against one element. Once the heap is full, a new value replaces
 * the root only if it is strictly greater. getAll copies the heap and sorts it ascending.
 */
package com.alsabex.common.algorithm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GenericTopN<T extends Comparable<T>> extends AbstractTopN<T> implements TopN<T> {
	private int size;
	private MinHeap<T> minHeap = null;

	public GenericTopN(int size) {
		this(size, false);
	}
	
	public GenericTopN(int size, boolean threadSafe) {
		super(threadSafe);
		if(size <= 0) {
			throw new IllegalArgumentException("对象个数不能小于或者等于0");
		}
		this.size = size;
		minHeap = new MinHeap<T>(size);
	}
	
	@Override
	public void insert(T entry) {
		lock();
		try {
			//如果不满，直接插入
			if(!minHeap.isFull()) {
				minHeap.insert(entry);
			} else {
				//如果满，且当前元素比堆中最小的元素大，将最小元素删除，并将当前元素插入堆中
				T min = minHeap.getMin();
				// Ties lose: with size 3 holding [5,7,9], inserting 5 leaves the heap unchanged,
				// while inserting 6 evicts 5.
				if(entry.compareTo(min) > 0) {
					minHeap.extractMin();
					minHeap.insert(entry);
				}
			}
		} finally {
			unlock();
		}
	}

	/**
	 * Runs without the lock. The loop reads slots 1..minHeap.size(), so slot 0 and the unfilled
	 * slots are skipped.
	 */
	@Override
	public List<T> getAll() {
		List<T> list = new ArrayList<T>();
		T[] mins = minHeap.getAll();
		for(int i = 0; i<minHeap.size(); i++) {
			list.add(mins[i+1]);
		}
		//升序排列，从小到大
		Collections.sort(list);
		return list;
	}

	@Override
	public void clear() {
		lock();
		try {
			minHeap.clear();
		} finally {
			unlock();
		}
	}
}
