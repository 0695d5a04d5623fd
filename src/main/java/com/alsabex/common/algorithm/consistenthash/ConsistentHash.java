package com.alsabex.common.algorithm.consistenthash;

import java.util.List;

/**
 * <p>title: ConsistentHash</p>
 * <p>description: 一致性hash
 *
 */
public interface ConsistentHash {

    /**
     * 添加一个node，不会立即重建hash，而是等到下次重建的时候再添加新节点。
     *
     * @param node
     */
    void addNode(Node node);

    /**
     * 添加多个node，不会立即重建hash，而是等到下次重建的时候再添加新节点。
     *
     * @param nodes
     */
    void addNodes(List<Node> nodes);

    /**
     * 获取所有的nodes
     *
     * @return
     */
    List<Node> getNodes();

    /**
     * 获取所有可用的Node(isUp==true)
     */
    List<Node> getUpNodes();

    /**
     * 标记node为不可用(isUp == false)
     */
    void markNodeAsDown(Node node);

    /**
     * 标记node为可用(isUp == true)
     */
    void markNodeAsUp(Node node);

    /**
     * 是否按指定时间间隔，定期重建hash
     */
    boolean shouldRebuildRegularly();

    /**
     * 时间间隔，单位：秒
     */
    int rebuildInterval();

    /**
     * 创建所有的虚拟节点，如果数据量非常大，可能需要几秒钟。build方法内部会先判断是否已经调用过这个方法了
     */
    void build();

    /**
     * 计算数据源的id，用于计算这个数据在哪个node上
     */
    int hash(String dataKey);

    /**
     * 给定一个字符串，搜索最合适的node
     *
     * @param dataKey
     * @return 合适的node
     */
    Node find(String dataKey);

    /**
     * 根据id，查找最合适的node
     *
     * @param dataId 一般是字符串的hash值
     * @return 合适的node
     */
    Node find(int dataId);
}
