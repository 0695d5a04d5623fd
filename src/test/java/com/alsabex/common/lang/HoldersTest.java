/*
 * Tests small holder types: an integer counter's steps and reset, and a parameter holder's storage
 * and copying into holders of the same or another class. It also tests null-object detection
 * through the Null annotation on a class, a superclass or an interface.
 */
package com.alsabex.common.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class HoldersTest {

    @Test
    public void integerCounterMovesAndResets() {
        IntegerCounter counter = new IntegerCounter();
        counter.add();
        counter.add(4);
        counter.decrement();
        counter.decrement(2);
        // 0 + 1 + 4 − 1 − 2 = 2; adding 3 then gives 5, and one decrement gives 4.
        assertEquals(Integer.valueOf(2), counter.get());
        assertEquals(Integer.valueOf(5), counter.addAndGet(3));
        assertEquals(Integer.valueOf(4), counter.decrementAndGet());
        // set returns the old value 4, and a null argument leaves the counter at 0 rather than
        // null.
        assertEquals(Integer.valueOf(4), counter.set(null));
        assertEquals(Integer.valueOf(0), counter.get());
    }

    /** A holder of another class, to copy into. */
    static class MapHolder implements ParameterHolder {
        /**
         * Backed by a plain map so the test can read back what copy wrote into it.
         */
        final Map<Object, Object> values = new HashMap<>();

        public void setParameter(Object name, Object value) { values.put(name, value); }
        public Object getParameter(Object name) { return values.get(name); }
        public Object removeParameter(Object name) { return values.remove(name); }
        public Set<Object> getParameterNames() { return values.keySet(); }
        public Collection<Object> getParameterValues() { return values.values(); }
        public boolean hasParameter(Object name) { return values.containsKey(name); }
        /**
         * Its own copy does nothing; only copying from ParameterHolderSupport into it is tested.
         */
        public void copy(ParameterHolder parameterHolder) { }
    }

    @Test
    public void parameterHolderSupportHoldsAndCopies() {
        ParameterHolderSupport holder = new ParameterHolderSupport();
        holder.setParameter("a", 1);
        holder.setParameter("b", 2);
        assertEquals(1, holder.getParameter("a"));
        assertTrue(holder.hasParameter("b"));
        assertEquals(2, holder.removeParameter("b"));
        assertFalse(holder.hasParameter("b"));

        ParameterHolderSupport same = new ParameterHolderSupport();
        // copy writes into its argument; a is the only parameter left after b was removed.
        holder.copy(same);
        assertEquals(1, same.getParameter("a"));
        MapHolder other = new MapHolder();
        // A target of another class, reachable only through ParameterHolder methods.
        holder.copy(other);
        assertEquals(1, other.getParameter("a"));
    }

    @Null
    static class NullBean { }

    /**
     * Carries no annotation itself; the test expects it to count as a null object through its
     * superclass.
     */
    static class NullChild extends NullBean { }

    @Null
    interface NullMarker { }

    /**
     * Annotated only through the interface it implements.
     */
    static class MarkedBean implements NullMarker { }

    @Test
    public void nullObjectsFollowTheAnnotation() {
        assertTrue(NullObjectUtils.isNullObject(NullBean.class));
        assertTrue(NullObjectUtils.isNullObject(new NullChild()));
        assertTrue(NullObjectUtils.isNullObject(MarkedBean.class));
        assertFalse(NullObjectUtils.isNullObject(String.class));
        // isNull accepts a real null, while isNullObject on a null reference gives false.
        assertTrue(NullObjectUtils.isNull(null));
        assertFalse(NullObjectUtils.isNullObject((Object) null));
    }
}
