/*
 * Tests the map base class through a minimal subclass. The map must follow the usual Map contract
 * for put, putIfAbsent, the replace and remove variants and entry iteration. It must refuse null
 * keys and values, and drop an entry when remove is called on that entry's stored key.
 */
package com.alsabex.common.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class AutoClearConcurrentHashMapSupportTest {

    static class PlainMap extends AutoClearConcurrentHashMapSupport<String, Integer> {
        @Override
        protected Key createKey(String key, Object value) {
            // createKey decides how each stored key is wrapped; this subclass ignores the value.
            return new Key(key);
        }
    }

    @Test
    public void behavesAsAMap() {
        PlainMap map = new PlainMap();
        assertNull(map.put("a", 1));
        assertEquals(Integer.valueOf(1), map.get("a"));
        // putIfAbsent leaves the existing 1 in place and returns it.
        assertEquals(Integer.valueOf(1), map.putIfAbsent("a", 2));
        assertNull(map.putIfAbsent("b", 2));
        assertEquals(Integer.valueOf(2), map.replace("b", 3));
        // Conditional replace and remove act only when the given old value matches: b holds 3, so
        // replacing from 2 fails and from 3 succeeds, turning it into 4.
        assertFalse(map.replace("b", 2, 4));
        assertTrue(map.replace("b", 3, 4));
        assertFalse(map.remove("b", 3));
        assertTrue(map.remove("b", 4));
        assertEquals(1, map.size());
        Map.Entry<String, Integer> entry = map.entrySet().iterator().next();
        assertEquals("a", entry.getKey());
        assertEquals(Integer.valueOf(1), entry.getValue());
    }

    @Test
    public void nullKeysAndValuesAreRefused() {
        PlainMap map = new PlainMap();
        // Each call must throw NullPointerException; one that returns normally reaches the
        // AssertionError, which the catch does not swallow.
        for (Runnable call : new Runnable[]{() -> map.put(null, 1), () -> map.put("a", null), () -> map.get(null)}) {
            try {
                call.run();
                throw new AssertionError("expected NullPointerException");
            } catch (NullPointerException expected) {
                // refused
            }
        }
    }

    @Test
    public void storedKeyRemovesItsEntry() {
        PlainMap map = new PlainMap();
        map.putAll(Collections.singletonMap("a", 1));
        // map is the backing map reached from the same package; calling remove on its stored key
        // must also empty the outer map.
        map.map.keySet().iterator().next().remove();
        assertTrue(map.isEmpty());
        assertNull(map.get("a"));
    }
}
