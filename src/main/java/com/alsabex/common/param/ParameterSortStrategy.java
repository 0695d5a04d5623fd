package com.alsabex.common.param;

/**
 * 参数的排序策略。
 */
public enum ParameterSortStrategy {

    /**
     * 按照当前的顺序。
     */
    CURRENT,


    /**
     * 按照自然顺序，即按照字符串排序。
     */
    NATURAL,


    /**
     * 同名参数按照参数值排序。
     */
    SAME_NAME;
}
