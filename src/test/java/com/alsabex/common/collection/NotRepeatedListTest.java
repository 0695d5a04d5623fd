/*
 * Tests a list that keeps each element once, in order of first arrival. Duplicate adds return
 * false, and setting an element already present changes nothing. Removal by any route lets the
 * element be added again: by value, by index, in bulk, by predicate or by clearing a sublist.
 */
package com.alsabex.common.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class NotRepeatedListTest {

    @Test
    public void duplicatesAreIgnoredInFirstOrder() {
        NotRepeatedList<String> list = new NotRepeatedList<>(Arrays.asList("b", "a", "b", "c", "a"));
        // The constructor keeps b, a, c in first-seen order and drops the later b and a.
        assertEquals(Arrays.asList("b", "a", "c"), list);
        assertFalse(list.add("a"));
        // addAll returns true only when at least one element is new: c, b adds nothing, while c, d
        // adds d.
        assertFalse(list.addAll(Arrays.asList("c", "b")));
        assertTrue(list.addAll(Arrays.asList("c", "d")));
        assertEquals(Arrays.asList("b", "a", "c", "d"), list);
    }

    @Test
    public void setToAPresentElementChangesNothing() {
        NotRepeatedList<String> list = new NotRepeatedList<>(Arrays.asList("a", "b"));
        // Setting index 0 to b, already at index 1, returns null instead of the old element and
        // leaves the list alone.
        assertNull(list.set(0, "b"));
        assertEquals(Arrays.asList("a", "b"), list);
        assertEquals("a", list.set(0, "c"));
        assertEquals(Arrays.asList("c", "b"), list);
        // After a was replaced by c, a counts as absent and can be added again.
        assertTrue(list.add("a"));
    }

    @Test
    public void removedElementCanBeAddedAgain() {
        NotRepeatedList<String> list = new NotRepeatedList<>(Arrays.asList("a", "b"));
        assertTrue(list.remove("a"));
        assertTrue(list.add("a"));
        // Removing by index also frees b for a later add.
        assertEquals("b", list.remove(0));
        assertTrue(list.add("b"));
        assertEquals(Arrays.asList("a", "b"), list);
    }

    @Test
    public void bulkRemovalsCanBeAddedAgain() {
        NotRepeatedList<String> list = new NotRepeatedList<>(Arrays.asList("a", "b", "c", "d", "e"));
        assertTrue(list.removeAll(Arrays.asList("a")));
        assertTrue(list.retainAll(Arrays.asList("b", "c", "d")));
        assertTrue(list.removeIf("b"::equals));
        list.subList(0, 1).clear();
        // removeAll drops a, retainAll drops e, removeIf drops b and the sublist clear drops c,
        // leaving only d.
        assertEquals(Arrays.asList("d"), list);
        assertFalse(list.contains("c"));
        // Each of a, b, c and e is accepted again and appended after d, so no removal route left a
        // stale record behind.
        assertTrue(list.addAll(Arrays.asList("a", "b", "c", "e")));
        assertEquals(Arrays.asList("d", "a", "b", "c", "e"), list);
    }
}
