/*
 * Counter over a plain int with no synchronization, so concurrent callers need their own locking.
 * Integer arithmetic wraps on overflow. A null delta makes the methods that return a value give
 * null, and the void ones do nothing.
 */
package com.alsabex.common.lang;

/**
 * 计数器简单实现,非线程安全
 */
public class IntegerCounter implements Counter<Integer> {

    private int value;

    public IntegerCounter() {
    }

    public IntegerCounter(int value) {
        this.value = value;
    }

    @Override
    public Integer addAndGet() {
        return (++value);
    }

    @Override
    public Integer addAndGet(Integer delta) {
        if (delta == null) {
            return null;
        }
        // Wraps on overflow: a value of Integer.MAX_VALUE plus 1 becomes Integer.MIN_VALUE.
        return (value += delta);
    }

    @Override
    public Integer decrementAndGet() {
        return (--value);
    }

    @Override
    public void add() {
        ++value;
    }

    @Override
    public void add(Integer delta) {
        if (delta == null) {
            return;
        }
        value += delta;
    }

    @Override
    public void decrement() {
        --value;
    }

    @Override
    public void decrement(Integer delta) {
        if (delta == null) {
            return;
        }
        value -= delta;
    }

    @Override
    public Integer decrementAndGet(Integer delta) {
        if (delta == null) {
            return null;
        }
        return (value -= delta);
    }

    @Override
    public Integer set(Integer newValue) {
        // A null new value resets the counter to 0.
        if (newValue == null) {
            newValue = 0;
        }
        // The old value is saved first so the caller gets the value from before the set.
        int oldValue = value;
        value = newValue;
        return oldValue;
    }

    @Override
    public Integer get() {
        return value;
    }

    /**
     * 获取原始计数值
     *
     * @return 计数值
     */
    public int getIntValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public int hashCode() {
        // The hash follows the mutable value, so a counter changed while in a hash set or map key
        // can no longer be found there.
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof IntegerCounter))
            return false;
        IntegerCounter other = (IntegerCounter) obj;
        if (value != other.value)
            return false;
        return true;
    }


}
