/*
 * Array-backed last-in-first-out stack: index 0 holds the bottom element and stackTopIndex the
 * top, so stackTopIndex stays at height - 1. Push grows the array through ensureCapacity, and pop
 * clears the slot it frees. modCount lets iterators and writeObject notice changes made while they
 * run. The iterator yields elements from top to bottom and refuses removal, and serialization
 * writes the array length, the height and then each element from the bottom up.
 */
package com.alsabex.common.collection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ConcurrentModificationException;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayStack<E> extends AbstractStack<E> implements Stack<E>, Serializable, Cloneable
{

	private static final long serialVersionUID = 1132462877028982825L;

	/**
	 * The only field written by defaultWriteObject; the transient fields below are rebuilt in
	 * readObject.
	 */
	private int height = 0;

	private transient E[] elements;

	private transient int stackTopIndex = -1;

	private transient int modCount = 0;

	public ArrayStack()
	{
		this(10);
	}

	@SuppressWarnings("unchecked")
	public ArrayStack(int initialCapacity)
	{
		super();
		if (initialCapacity < 0)
		{
			throw new IllegalArgumentException("错误的初始容量：" + initialCapacity);
		}
		elements = (E[]) new Object[initialCapacity];
	}

	@Override
	public void clear()
	{
		for (int i = 0; i <= stackTopIndex; i++)
		{
			// 回收对象
			elements[i] = null;
		}
		stackTopIndex = -1;
		height = 0;
		modCount++;
	}

	@Override
	public Iterator<E> iterator()
	{
		return new ArrayStackIterator();
	}

	@Override
	public E peek()
	{
		hasEmptyStack();
		return elements[stackTopIndex];
	}

	@Override
	public E pop()
	{
		hasEmptyStack();
		height--;
		modCount++;
		int index = stackTopIndex--;
		E e = elements[index];
		elements[index] = null;
		return e;
	}

	@Override
	public E push(E item)
	{
		// Pre-increment yields the slot for the new item; with capacity 10 and ten items, index 10
		// triggers growth before the store.
		ensureCapacity(++stackTopIndex);
		elements[stackTopIndex] = item;
		height++;
		return item;
	}

	@Override
	public int search(E item)
	{
		// Positions count from the top starting at 1: for a stack a, b, c with c on top, search(a)
		// returns 3; a missing item gives -1.
		int index = 0;
		if(item == null) {
			for (int i = height-1; i >= 0; i--)
			{
				index++;
				if (elements[i] == null)
				{
					return index;
				}
			}
		}else {
			for (int i = height-1; i >= 0; i--)
			{
				index++;
				if (item.equals(elements[i]))
				{
					return index;
				}
			}
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ArrayStack<E> clone() throws CloneNotSupportedException
	{
		ArrayStack<E> clone = null;
		try
		{
			clone = (ArrayStack<E>) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError();
		}
		// The clone gets its own array, sharing the element objects, so pushes and pops on either
		// stack leave the other unchanged.
		E[] cloneElements = (E[]) new Object[elements.length];
		System.arraycopy(elements, 0, cloneElements, 0, cloneElements.length);
		clone.elements = cloneElements;
		clone.modCount = 0;
		return clone;
	}

	@SuppressWarnings("unchecked")
	public void ensureCapacity(int minCapacity)
	{
		modCount++;
		int oldCapacity = elements.length;
		if (minCapacity >= oldCapacity)
		{
			Object[] oldData = elements;
			// Grows by about half: 10 becomes 16, and 0 becomes 1; if that is still too small,
			// minCapacity is used.
			int newCapacity = (oldCapacity * 3) / 2 + 1;
				if (newCapacity < minCapacity)
					newCapacity = minCapacity;
			elements = (E[]) new Object[newCapacity];
			// Only the first height slots hold elements; push calls this before incrementing
			// height, so all existing items are copied.
			System.arraycopy(oldData, 0, elements, 0, height);
		}
	}

	@Override
	public int height()
	{
		return height;
	}

	@Override
	public Object[] toArray()
	{
		Object[] arrays = new Object[height];
		for (int i = height-1; i > -1; i--)
		{
			arrays[i] = elements[i];
		}
		return arrays;
	}

	@SuppressWarnings("unchecked")
	@Override
	public E[] toArray(E[] array)
	{
		if (array == null)
		{
			throw new NullPointerException();
		}
		// Follows the Collection.toArray contract: a too-small array is replaced by a new one of
		// the same component type, and a larger one gets null just after the last element.
		if (array.length < height)
		{
			array = (E[]) Array.newInstance(array.getClass()
					.getComponentType(), height);
		}
		for (int i = height-1; i > -1; i--)
		{
			array[i] = elements[i];
		}
		if (array.length > height)
		{
			array[height] = null;
		}
		return array;
	}

	private void hasEmptyStack()
	{
		if (stackTopIndex == -1)
		{
			throw new EmptyStackException();
		}
	}

	private class ArrayStackIterator implements Iterator<E>
	{
		private int count;
		private int expectedModCount;

		public ArrayStackIterator()
		{
			count = stackTopIndex;
			expectedModCount = ArrayStack.this.modCount;
		}

		@Override
		public boolean hasNext()
		{
			return count > -1;
		}

		@Override
		public E next()
		{
			if (modCount != expectedModCount)
			{
				throw new ConcurrentModificationException();
			}
			if (count < 0)
			{
				throw new NoSuchElementException("迭代器中没有元素。");
			}
			return elements[count--];
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException("不支持的操作。");
		}
	}

	private void writeObject(ObjectOutputStream s) throws IOException
	{
		int expectedModCount = modCount;
		s.defaultWriteObject();
		s.writeInt(elements.length);
		s.writeInt(height);
		int i = 0;
		while (i < height)
		{
			s.writeObject(elements[i++]);
		}
		if (modCount != expectedModCount)
		{
			throw new ConcurrentModificationException();
		}
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream s) throws IOException,
			ClassNotFoundException
	{
		s.defaultReadObject();
		int arrayLength = s.readInt();
		// The height field was already restored by defaultReadObject; this stored count drives the
		// loop that refills the array and leaves stackTopIndex at height - 1.
		int height = s.readInt();
		elements = (E[]) new Object[arrayLength];
		Object[] array = elements;
		stackTopIndex = -1;
		for (int i = 0; i < height; i++)
		{
			array[i] = s.readObject();
			stackTopIndex++;
		}
	}

}
