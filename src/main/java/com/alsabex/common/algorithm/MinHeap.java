package com.alsabex.common.algorithm;

import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * Binary min-heap of fixed capacity, 1-based: slot 0 is unused, slots 1..size() hold the entries
 * and slot 1 holds the smallest.
 */
public class MinHeap<T extends Comparable<T>> {
	private final T[] heap;
	private int size;

	@SuppressWarnings("unchecked")
	public MinHeap(int capacity) {
		// One extra slot because index 0 is unused, so a capacity of 3 makes an array of 4.
		heap = (T[]) new Comparable[capacity + 1];
	}

	/**
	 * Callers check isFull first: at full size, ++size points past the end of the array.
	 */
	public void insert(T entry) {
		// 上浮：父节点比新元素大时下移父节点
		int i = ++size;
		// The parent of slot i is slot i / 2, so slot 5 sits under slot 2. An equal entry stops
		// the climb.
		while(i > 1 && entry.compareTo(heap[i / 2]) < 0) {
			heap[i] = heap[i / 2];
			i = i / 2;
		}
		heap[i] = entry;
	}

	/**
	 * Null when the heap is empty, since slot 1 is then null.
	 */
	public T getMin() {
		return heap[1];
	}

	public T extractMin() {
		if(size == 0) {
			throw new NoSuchElementException("堆中没有元素");
		}
		T min = heap[1];
		T last = heap[size];
		heap[size--] = null;
		// 下沉：把最后一个元素从根开始与较小的子节点交换
		int i = 1;
		while(2 * i <= size) {
			int child = 2 * i;
			if(child < size && heap[child + 1].compareTo(heap[child]) < 0) {
				child++;
			}
			if(last.compareTo(heap[child]) <= 0) {
				break;
			}
			heap[i] = heap[child];
			i = child;
		}
		// When the heap is now empty, last was the root itself, and its slot stays null.
		if(size > 0) {
			heap[i] = last;
		}
		return min;
	}

	public boolean isFull() {
		return size == heap.length - 1;
	}

	public int size() {
		return size;
	}

	/**
	 * The backing array itself, not a copy.
	 */
	public T[] getAll() {
		return heap;
	}

	public void clear() {
		Arrays.fill(heap, null);
		size = 0;
	}
}
