/*
 * Keeps the latest size entries in arrival order in a FIFO queue that drops its oldest entry once
 * full. The values are never compared, so T needs no Comparable.
 */
package com.alsabex.common.algorithm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class TimeBasedTopN<T> extends AbstractTopN<T> implements TopN<T> {
	private Queue<T> queue;
	private int size;

	public TimeBasedTopN(int size) {
		this(size, false);
	}

	public TimeBasedTopN(int size, boolean threadSafe) {
		super(threadSafe);
		if(size <= 0) {
			throw new IllegalArgumentException("对象个数不能小于或者等于0");
		}
		this.size = size;
		queue = new LinkedList<T>();
	}

	@Override
	public void insert(T entry) {
		lock();
		try {
			//如果队列未满，直接插入
			if(queue.size() < size) {
				queue.add(entry);
			} else {
				//队列已满，删除第一个元素，并将新元素插入队列
				queue.poll();
				queue.add(entry);
			}
		} finally {
			unlock();
		}
	}

	@Override
	public List<T> getAll() {
		return new ArrayList<T>(queue);
	}

	@Override
	public void clear() {
		lock();
		try {
			queue.clear();
		} finally {
			unlock();
		}
	}

}
