package com.alsabex.common.algorithm.consistenthash;

/**
 * <p>title: ConsistentNode HashCode绑定对象
 *
 */
public interface Node {

    /**
     * 获取node的名字
     */
    String name();

    /**
     * 获取Node是否可用
     */
    boolean isUp();

    /**
     * 设置Node是否可用
     *
     * @param up
     */
    void setIsUp(boolean up);

    /**
     * 获取Node的权重（就是可以有多少个虚拟节点）
     */
    int weight();
}
