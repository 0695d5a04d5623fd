/*
 * Maps string keys onto weighted nodes with a consistent-hash ring. Each node gets weight ×
 * expansion points whose ids are hashes of its name and an index, kept sorted. A key goes to the
 * first point whose id is not below the key's hash, skipping points of down nodes. After build(),
 * new nodes wait in newNodes until the periodic rebuild task builds spare collections under the
 * object monitor and swaps them in. find() skips the monitor and reads under the read lock, which
 * the swap takes for writing.
 */
package com.alsabex.common.algorithm.consistenthash;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * <p>title: DefaultConsistentHash</p>
 * <p>description: 默认一致性Hash
 *
 */
public class DefaultConsistentHash implements ConsistentHash {
    private Logger logger = LoggerFactory.getLogger(getClass());
    //重建hash时间间隔，单位：秒
    private static final int DEFAULT_REBUILD_INTERVAL = 300;

    //虚拟节点倍数
    private static final int DEFAULT_EXPANSION = 256;

    /*
     * 下面这些数据会被多个线程访问,由于是COW策略,只需要保证可见性,不需要原子更新和保证有序性,所以加上volatile关键字就可以了
     */

    //按照id进行排序的virtual nodes,在一致性Hash中，id与node是映射关系，node的信息存储在virtual node中
    private volatile ArrayList<VirtualNode> virtualNodes = Lists.newArrayList();
    //临时虚拟节点
    private volatile ArrayList<VirtualNode> tempVirtualNodes;
    /**
     * Guards only the swap and clearing of the virtualNodes reference against find(). The other
     * fields are guarded by the object monitor.
     */
    private final ReentrantReadWriteLock virtualNodesLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.ReadLock readLock = virtualNodesLock.readLock();
    private final ReentrantReadWriteLock.WriteLock writeLock = virtualNodesLock.writeLock();
    //真实节点
    private volatile Set<Node> nodes = Sets.newHashSet();
    /**
     * Spare set reused by each rebuild. It is filled with the live nodes, swapped with nodes, then
     * cleared, so it is empty before the next run.
     */
    private volatile Set<Node> tempNodes;
    // build之后新增的节点，等到下次重建时加入nodes
    private volatile Set<Node> newNodes;
    private volatile boolean hasBuilt = false;
    //是否定时重建hash
    private volatile boolean shouldRebuildRegularly;
    /**
     * Seconds from the end of one rebuild run to the start of the next. The same value is also the
     * first delay.
     */
    private volatile int rebuildInterval = DEFAULT_REBUILD_INTERVAL;

    @SuppressWarnings("FieldCanBeLocal")
    private ScheduledExecutorService executorService;

    //虚拟节点倍数
    private int expansion = DEFAULT_EXPANSION;

    /**
     * Used both for key hashes and for virtual-node ids, so both share one int space.
     */
    protected HashFunction hashFunction = Hashing.murmur3_32();

    @VisibleForTesting
    int findCnt;
    @VisibleForTesting
    int foundPosition;

    public DefaultConsistentHash() {
    }

    public DefaultConsistentHash(ScheduledExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public synchronized void addNode(Node node) {
        // Checks run in order: non-null, non-blank name, currently up, positive weight. A failing
        // check throws before any set changes.
        Preconditions.checkNotNull(node, "node can't be null");
        Preconditions.checkArgument(StringUtils.hasText(node.name()), "node's name can't be empty!");
        Preconditions.checkArgument(node.isUp(), "only available nodes can be added!");
        Preconditions.checkArgument(node.weight() > 0, "node's weight should be greater than 0");
        // Before build the node joins the ring directly. Afterwards it waits in newNodes until the
        // rebuild task, which exists only when regular rebuilding is on, takes it in.
        if (!hasBuilt) {
            nodes.add(node);
        } else {
            if (!shouldRebuildRegularly) {
                throw new UnsupportedOperationException("shouldRebuildRegularly is false. We don't support adding nodes after build() method is called");
            }
            if (newNodes == null) {
                newNodes = Sets.newHashSet();
            }
            newNodes.add(node);
        }
    }

    @Override
    public synchronized void addNodes(List<Node> nodes) {
        Preconditions.checkNotNull(nodes, "nodes can't be null");
        for (Node node : nodes) {
            addNode(node);
        }
    }

    @Override
    public synchronized List<Node> getNodes() {
        //ImmutableList里面的数据是按放入顺序排列的
        return ImmutableList.copyOf(nodes);
    }

    @Override
    public synchronized List<Node> getUpNodes() {
        LinkedList<Node> list = Lists.newLinkedList();
        // Filters by each node's current flag. A node marked down stays in nodes, and is left out
        // here, until a rebuild drops it.
        for (Node node : nodes) {
            if (node.isUp()) {
                list.add(node);
            }
        }
        return ImmutableList.copyOf(list);
    }

    @Override
    public void markNodeAsDown(Node node) {
        // Only flips the node's flag. find() skips the node at once, but its points stay in the
        // ring until a rebuild, which also puts it back into newNodes.
        node.setIsUp(false);
    }

    @Override
    public void markNodeAsUp(Node node) {
        node.setIsUp(true);
    }

    @Override
    public boolean shouldRebuildRegularly() {
        return shouldRebuildRegularly;
    }

    public synchronized void setShouldRebuildRegularly(boolean shouldRebuildRegularly) {
        // build之后不允许修改
        Preconditions.checkArgument(!hasBuilt);
        this.shouldRebuildRegularly = shouldRebuildRegularly;
    }

    @Override
    public synchronized int rebuildInterval() {
        return rebuildInterval;
    }

    public synchronized void setRebuildInterval(int rebuildInterval) {
        // build之后不允许修改
        Preconditions.checkArgument(!hasBuilt);
        this.rebuildInterval = rebuildInterval;
    }

    public synchronized int getExpansion() {
        return expansion;
    }

    public synchronized void setExpansion(int expansion) {
        // build之后不允许修改
        Preconditions.checkArgument(!hasBuilt);
        if (expansion <= 0) {
            this.expansion = DEFAULT_EXPANSION;
        } else {
            this.expansion = expansion;
        }
    }

    /**
     * 为某个node创建一定数量的虚拟对象
     *
     * @param nodes        真实节点集合
     * @param virtualNodes 虚拟节点集合
     */
    private void buildVirtualNodes(Set<Node> nodes, ArrayList<VirtualNode> virtualNodes) {
        Preconditions.checkNotNull(nodes);
        Preconditions.checkNotNull(virtualNodes);
        // Summed as a long and checked before the list is presized, since an ArrayList holds at
        // most Integer.MAX_VALUE elements.
        long totalVirtualNodesNum = 0;
        for (Node node : nodes) {
            totalVirtualNodesNum += node.weight() * expansion;
        }
        //虚拟节点总数不能超过int的上限
        Preconditions.checkArgument(totalVirtualNodesNum <= Integer.MAX_VALUE, "totalVirtualNodesNum exceeds limit!");
        //分配需求的内存
        virtualNodes.ensureCapacity((int) totalVirtualNodesNum);
        for (Node node : nodes) {
            // Example: weight 2 with expansion 256 gives 512 points, hashed from "<name> vnode 0"
            // through "<name> vnode 511". A product of zero or less still yields one point.
            int nodeExpansion = node.weight() * expansion;
            if (nodeExpansion <= 0) {
                nodeExpansion = 1;
            }
            for (int j = 0; j < nodeExpansion; j++) {
                // Ids can collide. The stable sort keeps both points in insertion order, and the
                // binary search lands on the first of equal ids.
                int id = hash(node.name() + " vnode " + j);
                if (Debug.CONSISTENTHASH_DEBUG) {
                    logger.info("add VirtualNode " + node.name() + "_" + j + ", id=" + id);
                }
                virtualNodes.add(new VirtualNode(id, node));
            }
        }
        Collections.sort(virtualNodes);
        //由于hashcode的取值是[-2^31,2^31-1],把最后一个虚拟节点的id设为Integer.MAX_VALUE,
        //保证任何hash值都能找到id不小于它的虚拟节点
        if(Debug.CONSISTENTHASH_DEBUG) {
            logger.info("add fake-last VirtualNode " + ", id=" + Integer.MAX_VALUE);
        }
        // The last point is raised to Integer.MAX_VALUE, so a key hashing above every real id
        // still matches a point. This needs at least one point: build() requires nodes, and the
        // rebuild returns early when no node is up.
        virtualNodes.get(virtualNodes.size() - 1).setId(Integer.MAX_VALUE);
    }

    @VisibleForTesting
    synchronized int virtualNodeSize() {
        return virtualNodes.size();
    }

    @VisibleForTesting
    synchronized List<VirtualNode> getVirtualNodes() {
        // Returns the live list, not a copy. After a rebuild swaps it out, this same list becomes
        // the spare and is cleared.
        return virtualNodes;
    }

    /**
     * 根据node的权重，为其分配虚拟节点个数。这个过程比较慢，也比较消耗内存
     */
    @Override
    public synchronized void build() {
        // Needs at least one node and may run only once, because a second call fails the hasBuilt
        // check.
        Preconditions.checkArgument(nodes.size() > 0, "You should add some nodes before you call build()");
        Preconditions.checkArgument(!hasBuilt);

        //根据节点的权重，全量为其分配虚拟节点
        buildVirtualNodes(nodes, virtualNodes);

        //如果定期重建hash
        if (shouldRebuildRegularly) {
            if (rebuildInterval <= 0) {
                rebuildInterval = DEFAULT_REBUILD_INTERVAL;
            }
            if (executorService == null) {
                // A single thread is enough, since scheduleWithFixedDelay never overlaps runs of
                // the same task.
                executorService = Executors.newScheduledThreadPool(1, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // A daemon thread, so an instance left without shutdown does not keep the
                        // JVM running. With a null group, the security manager's group or the
                        // current thread's group is used.
                        Thread thread = new Thread(null, r, "ConsistentHash-rebuilding-thread");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
            }
            //每间隔rebuildInterval秒执行一次重建,上一次执行结束后才开始计算下一次的间隔
            executorService.scheduleWithFixedDelay(createRebuildingRunnable(), rebuildInterval, rebuildInterval, TimeUnit.SECONDS);
        }

        // Set last, so if building the points throws, hasBuilt stays false and find() keeps
        // rejecting calls.
        this.hasBuilt = true;
    }

    /**
     * newNodes,tempNodes,tempVirtualNodes用到的时候才初始化
     */
    private void initTempDataStructure() {
        if (newNodes == null) {
            newNodes = Sets.newHashSet();
        }
        if (tempNodes == null) {
            tempNodes = Sets.newHashSet();
        }
        if (tempVirtualNodes == null) {
            tempVirtualNodes = Lists.newArrayList();
        }
    }

    private Runnable createRebuildingRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Takes the same monitor as addNode and the setters, so the node sets cannot
                // change mid-rebuild. find() is never blocked by it.
                synchronized (DefaultConsistentHash.this) {
                    logger.debug("start rebuilding ConsistentHash ...");
                    try {
                        initTempDataStructure();

                        //新增节点中可用的节点
                        for (Node newNode : newNodes) {
                            if (newNode.isUp()) {
                                tempNodes.add(newNode);
                            }
                        }

                        //原有节点中可用的节点
                        for (Node node : nodes) {
                            if (node.isUp()) {
                                tempNodes.add(node);
                            } else {
                                // Queued again, so marking it up brings it back at a later rebuild.
                                newNodes.add(node);
                            }
                        }

                        //可用节点集合没有变化时不需要重建
                        if (tempNodes.equals(nodes)) {
                            // Reached only when every current node is up and no queued node is up.
                            // Example: nodes {A,B}, both up, with newNodes empty gives tempNodes
                            // {A,B}. The filled spare is cleared because it will not be swapped
                            // in.
                            tempNodes.clear();
                            logger.info("nodes not changed, no need to rebuild.");
                            return;
                        }
                        if (tempNodes.isEmpty() && !nodes.isEmpty()) {
                            //没有可用节点，清空所有节点
                            nodes.clear();
                            writeLock.lock();
                            try {
                                virtualNodes.clear();
                            } finally {
                                writeLock.unlock();
                            }
                            logger.info("no nodes available, no need to rebuild.");
                            return;
                        }

                        // Only the nodes taken into the ring leave the queue, before the build;
                        // down ones stay queued. If the build throws, the taken nodes are lost
                        // rather than retried.
                        newNodes.removeAll(tempNodes);

                        // Built into the spare list while find() keeps reading the old list
                        // without waiting.
                        buildVirtualNodes(tempNodes, tempVirtualNodes);

                        Set<Node> oldNodes = nodes;
                        nodes = tempNodes;
                        tempNodes = oldNodes;

                        ArrayList<VirtualNode> oldVirtualNodes = virtualNodes;
                        // While the write lock is held, no find() is mid-search. Each find()
                        // rereads the field, so none is still using the old list when it is
                        // cleared below.
                        writeLock.lock();
                        try {
                            virtualNodes = tempVirtualNodes;
                        } finally {
                            writeLock.unlock();
                        }
                        tempVirtualNodes = oldVirtualNodes;

                        tempNodes.clear();
                        // Both spares are emptied so the next rebuild starts from empty
                        // collections. The list cleared here is the one find() used before the
                        // swap.
                        tempVirtualNodes.clear();
                        logger.info("rebuild ConsistenHash ok!");
                    } catch (Exception e) {
                        // Errors are logged and swallowed so the scheduled task keeps running. An
                        // exception escaping run() would stop scheduleWithFixedDelay from running
                        // the task again.
                        logger.error("ConsistentHash重建出错!", e);
                    } finally {
                        try {
                            writeLock.unlock();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        };
    }

    protected synchronized void setHashFunction(HashFunction hashFunction) {
        Preconditions.checkNotNull(hashFunction);
        Preconditions.checkArgument(!hasBuilt);
        this.hashFunction = hashFunction;
    }

    /**
     * 打印节点
     *
     * @param printAllVirtualNodes 是否打印出所有节点
     */
    public synchronized void printNodes(boolean printAllVirtualNodes) {
        logger.info("===== ConsistentHash nodes info =====");
        for (Node node : nodes) {
            logger.info("name: {}, isUp: {}, weight: {}", node.name(), node.isUp(), node.weight());
        }
        if (hasBuilt) {
            if (!printAllVirtualNodes) {
                if (!virtualNodes.isEmpty()) {
                    logger.info("virtual node min_id: {}, node name: {}", virtualNodes.get(0).getId(), virtualNodes.get(0).getNode().name());
                    logger.info("virtual node max_id: {}, node name: {}", virtualNodes.get(virtualNodes.size() - 1).getId(), virtualNodes.get(virtualNodes.size() - 1).getNode().name());
                } else {
                    logger.error("no virtual nodes!");
                }
            } else {
                for (VirtualNode virtualNode : virtualNodes) {
                    logger.info("virtual node id: {}, node name: {}", virtualNode.getId(), virtualNode.getNode().name());
                }
            }
        }
    }

    @Override
    public int hash(String dataKey) {
        // With the default murmur3 function, the key is encoded as UTF-8 and the 32-bit hash is
        // taken as a signed int, so ids span the whole int range, negatives included.
        return hashFunction.hashString(dataKey, Charset.forName("utf8")).asInt();
    }

    @Override
    public Node find(String dataKey) {
        return find(hash(dataKey));
    }

    @Override
    public Node find(int dataId) {
        if (!hasBuilt) {
            throw new IllegalStateException("hasn't called built() yet!");
        }
        // The lock is taken before the empty check so the check and the search use one list. The
        // early return unlocks by hand because it sits outside the try.
        readLock.lock();
        if (virtualNodes.size() == 0) {
            readLock.unlock();
            return null;
        }

        try {
            // 二分查找第一个id不小于dataId的虚拟节点
            int low = 0;
            int high = virtualNodes.size() - 1;
            // Example: with ids [-5, 10, MAX] and dataId 3, mid 1 holds 10 ≥ 3 so high=1, then mid
            // 0 holds -5 < 3 so low=1, which picks the point with id 10.
            while (low < high) {
                int mid = (low + high) / 2;
                if (virtualNodes.get(mid).id < dataId) {
                    low = mid + 1;
                } else {
                    high = mid;
                }
            }
            int originLow = low;
            // 第二次循环,是从lowIndex到size,再从0到lowIndex,找第一个可用的节点
            int end = originLow + virtualNodes.size();
            int index = low;
            // Walks at most one full lap from the found point, wrapping with the modulo. In the
            // example above, if id 10's node is down, index 2 is checked next.
            for (; low < end; ++low) {
                index = low % virtualNodes.size();
                if (virtualNodes.get(index).getNode().isUp()) {
                    break;
                }
            }

            Node ret = virtualNodes.get(index).getNode();
            // low reaches end only when no point's node is up, and then null is returned even
            // though index still names the last point checked.
            if (low < end) {
                return ret;
            }
            return null;
        } catch (Exception e) {
            logger.error("查找节点出错：dataId=" + dataId, e);
            return null;
        } finally {
            readLock.unlock();
        }
    }

    @VisibleForTesting
    static class VirtualNode implements Comparable<VirtualNode> {
        private int id;
        private Node node;

        public VirtualNode(int id, Node node) {
            this.id = id;
            this.node = node;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Node getNode() {
            return node;
        }

        public void setNode(Node node) {
            this.node = node;
        }

        @Override
        public int compareTo(VirtualNode o) {
            return Integer.compare(this.id, o.getId());
        }
    }
}
