/*
 * A fluent builder. It collects a capacity, exactly one of the two kinds and the thread-safety
 * flag, then build() checks them and creates either an arrival-order ranking or a largest-values
 * ranking.
 */
package com.alsabex.common.algorithm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopNBuilder<T> {
	private static final Logger logger = LoggerFactory.getLogger(TopNBuilder.class.getName());
	private int size = 0;
	private boolean generic = false;
	private boolean timeBased = false;
	private boolean threadSafe = false;

	public static <T> TopNBuilder<T> newTopN() {
		return new TopNBuilder<T>();
	}

	public TopNBuilder<T> size(int size) {
		this.size = size;
		return this;
	}

	public TopNBuilder<T> generic() {
		this.generic = true;
		return this;
	}

	public TopNBuilder<T> timeBased() {
		this.timeBased = true;
		return this;
	}

	public TopNBuilder<T> threadSafe() {
		this.threadSafe = true;
		return this;
	}

	public TopN<T> build() {
		if(size <= 0) {
			throw new IllegalArgumentException("对象个数不能小于或者等于0");
		}
		// Rejects both kinds being chosen and also neither being chosen, since both flags start
		// false.
		if(generic == timeBased) {
			throw new IllegalArgumentException("兄弟，你到底要哪种类型的topn结构");
		}
		if(logger.isDebugEnabled()) {
			logger.debug("构建TOPN:{}", this.toString());
		}
		if(timeBased) {
			return new TimeBasedTopN<T>(size, threadSafe);
		} else {
			// Uses the raw type because this builder's T is not bounded by Comparable, so the
			// result is an unchecked conversion.
			return new GenericTopN(size, threadSafe);
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Builder [size=")
		.append(size)
		.append(", generic=")
		.append(generic)
		.append(", timeBased=")
		.append(timeBased)
		.append(", threadSafe=")
		.append(threadSafe)
		.append("]");
		return builder.toString();
	}
}
