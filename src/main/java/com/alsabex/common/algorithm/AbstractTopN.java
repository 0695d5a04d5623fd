/*
 * Base for the ranking structures. It keeps the thread-safety flag and creates a ReentrantLock
 * only when that flag is set. Subclasses wrap their changes in lock() and unlock(), which do
 * nothing otherwise.
 */
package com.alsabex.common.algorithm;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AbstractTopN<T> implements TopN<T> {
	protected boolean threadSafe;
	protected Lock lock;
	
	public AbstractTopN(boolean threadSafe) {
		this.threadSafe = threadSafe;
		if(threadSafe) {
			lock = new ReentrantLock();
		}
	}

	@Override
	public boolean isThreadSafe() {
		return this.threadSafe;
	}
	
	protected void lock() {
		if(lock != null && threadSafe) {
			lock.lock();
		}
	}
	
	protected void unlock() {
		if(lock != null && threadSafe) {
			lock.unlock();
		}
	}
}
