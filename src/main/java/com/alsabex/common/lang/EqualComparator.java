package com.alsabex.common.lang;

/**
 * 表示该类可以提供对象进行比较
 */
public interface EqualComparator {
    /**
     * 判断给定的两个对象是否相等
     */
    public boolean equal(Object left, Object right);
}
