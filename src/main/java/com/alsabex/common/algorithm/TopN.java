package com.alsabex.common.algorithm;

import java.util.List;

/**
 * 排行榜算法
 * 
 * 假设排行榜要存放10个数据
 * 插入1-15 ---> [6,7,8,9,10,11,12,13,14,15]
 * 插入40   ---> [7,8,9,10,11,12,13,14,15,40]
 * 插入30   ---> [8,9,10,11,12,13,14,15,30,40]
 * 查询       ---> [8,9,10,11,12,13,14,15,30,40]
 * 
 * <p>title: TopN</p>
 * <p>description: 排行榜
 *
 * @param <T>
 */
public interface TopN<T> {
	/**
	 * 插入对象
	 * @param entry
	 */
	void insert(T entry);
	
	/**
	 * 获取当前排行榜中的所有对象
	 * @return
	 */
	List<T> getAll();
	
	/**
	 * 清空队列
	 */
	void clear();

	/**
	 * True only when the instance was created with threadSafe, meaning insert and clear hold the
	 * lock.
	 */
	boolean isThreadSafe();
}
