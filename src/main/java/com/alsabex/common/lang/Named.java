package com.alsabex.common.lang;

/**
 * 有名称接口,用以定义一个对象的英文短名称
 */
public interface Named {
    /**
     * 获取名称,一般为英文缩写
     */
    public String getName();
}
