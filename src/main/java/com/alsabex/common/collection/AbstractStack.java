package com.alsabex.common.collection;

import com.google.common.collect.Iterables;

/**
 * The members of Stack that follow from height, search and the iterator.
 */
public abstract class AbstractStack<E> implements Stack<E>
{

	@Override
	public boolean isEmpty()
	{
		return height() == 0;
	}

	@Override
	public boolean contains(E o)
	{
		// search returns -1 only for an absent element.
		return search(o) != -1;
	}

	/**
	 * Lists the elements top first, e.g. "[3, 2, 1]".
	 */
	@Override
	public String toString()
	{
		return Iterables.toString(this);
	}
}
