/*
 * Declares a stack after java.util.Stack: push, peek and pop at the top, search from the top, a
 * contains check, clear, height, iteration and array copies.
 */
package com.alsabex.common.collection;

import java.util.Iterator;

/**
 * 仿照java.util.Stack.除contains方法是自加方法之外,与jdk提供的java.util.Stack对应方法相同.
 * 
 */
public interface Stack<E> extends Iterable<E> {
	boolean isEmpty();

	/**
	 * 查看栈中的第一个对象,如果栈中没有对象则返回Null.
	 */
	E peek();

	/**
	 * 弹出栈中的第一个对象,如果栈中没有对象则返回Null.
	 */
	E pop();

	/**
	 * 向栈中添加对象.
	 */
	E push(E o);

	/**
	 * 从栈顶开始查找指定对象,返回对象在栈中的位置,如果没有找到则返回-1.
	 */
	int search(E o);

	/**
	 * 查找栈内是否存在指定的元素,如果栈中包含该元素则返回<CODE>True</CODE>,否则返回<CODE>False</CODE>
	 */
	boolean contains(E o);

	/**
	 * 清除栈内所有的对象
	 */
	void clear();

	/**
	 * 获取当前栈中对象的元素高度
	 */
	int height();

	/**
	 * 获取栈内所有对象的迭代器
	 */
	Iterator<E> iterator();

	Object[] toArray();

	E[] toArray(E[] a);

	String toString();
}
