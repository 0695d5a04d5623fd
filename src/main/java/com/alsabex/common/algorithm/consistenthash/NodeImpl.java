/*
 * A node identified by its name, with a weight fixed at construction and an up/down flag held in
 * an AtomicBoolean so it can be read and changed across threads. The three constructors chain, so
 * the defaults are up and MIN_WEIGHT.
 */
package com.alsabex.common.algorithm.consistenthash;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.alsabex.common.util.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class NodeImpl implements Node {

	public static final int MIN_WEIGHT = 1;
	public static final int MAX_WEIGHT = 10;

	private String name;
	private AtomicBoolean isUp;
	private int weight;

	public NodeImpl(String name) {
		this(name, true);
	}

	public NodeImpl(String name,
			boolean isUp) {
		this(name, isUp, MIN_WEIGHT);
	}

	public NodeImpl(String name, boolean isUp, int weight) {

		// A name without text, or a weight outside MIN_WEIGHT..MAX_WEIGHT such as 0 or 11, throws
		// IllegalArgumentException before any field is set.
		Preconditions.checkArgument(StringUtils.hasText(name));
		Preconditions.checkArgument(weight >= MIN_WEIGHT);
		Preconditions.checkArgument(weight <= MAX_WEIGHT);

		this.name = name;
		this.isUp = new AtomicBoolean(isUp);
		this.weight = weight;

	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public boolean isUp() {
		return isUp.get();
	}

	@Override
	public void setIsUp(final boolean isUp) {
		// The swap happens only when the current value is the opposite of the requested one. When
		// it already matches, nothing changes, so the flag ends equal to the argument either way.
		this.isUp.compareAndSet(!isUp, isUp);
	}

	@Override
	public int weight() {
		return weight;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		NodeImpl node = (NodeImpl) o;
		// Weight and up state are ignored, so two nodes with the same name but different weights
		// are equal and hash alike.
		return Objects.equal(name, node.name);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}

	@Override
	public String toString() {
		return "NodeImpl{" +
				"name='" + name + '\'' +
				", isUp=" + isUp +
				", weight=" + weight +
				'}';
	}
}
