package com.alsabex.common.lang;

/**
 * 计数器
 */
public interface Counter<C extends Number> {
    /**
     * 将计数值加一，然后返回运算后的值
     *
     * @return 运算后的值
     */
    public C addAndGet();

    /**
     * 将计数值加指定值，然后返回运算后的值
     *
     * @param value 值
     * @return 运算后的值
     */
    public C addAndGet(C value);

    /**
     * 将计数值减一，然后返回运算后的值
     *
     * @return 运算后的值
     */
    public C decrementAndGet();

    /**
     * 将计数值减指定值，然后返回运算后的值
     *
     * @param value 值
     * @return 运算后的值
     */
    public C decrementAndGet(C value);

    /**
     * 将计数值加一
     */
    public void add();

    /**
     * 将计数值加指定值
     *
     * @param value 值
     */
    public void add(C value);

    /**
     * 将计数值减一
     */
    public void decrement();

    /**
     * 将计数值减指定值
     *
     * @param value 值
     */
    public void decrement(C value);

    /**
     * 设置指定计数值
     *
     * @param newValue 计数值
     * @return set之前的值
     */
    public C set(C newValue);

    /**
     * 获取计数值
     */
    public C get();
}
