/*
 * Tests ID generation: an ID is a prefix, a timestamp in TIME_FORMAT taken at call time, then
 * digits. IDs made in a row must be distinct. When the sequence time is set ahead of the clock,
 * IDs carry that time instead of the current one.
 */
package com.alsabex.common.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CodeGeneratorTest {

    private static String now() {
        return new SimpleDateFormat(CodeGenerator.TIME_FORMAT).format(new Date());
    }

    @Test
    public void idIsPrefixTimestampAndDigits() {
        String before = now();
        String id = CodeGenerator.newID("P");
        String after = now();
        assertTrue(id, id.matches("P\\d{20}"));
        // The 15 characters after the prefix hold the timestamp, leaving five sequence digits for
        // a total of 20.
        String time = id.substring(1, 16);
        assertTrue(time, time.compareTo(before) >= 0 && time.compareTo(after) <= 0);
        // A GID has 24 digits and no prefix.
        assertTrue(CodeGenerator.newGID().matches("\\d{24}"));
        // padding left-fills "7" with '0' up to width 2.
        assertEquals("07", CodeGenerator.padding("7", 2, '0'));
    }

    @Test
    public void idsInARowAreDistinct() {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            ids.add(CodeGenerator.newID());
        }
        assertEquals(1000, ids.size());
    }

    @Test
    public void idTimeFollowsTheSequenceWhenTheClockIsBehindIt() throws InterruptedException {
        long ahead = System.currentTimeMillis() + 500;
        // Moves the generator's time 500 ms ahead of the clock, so the next IDs take that time.
        CodeGenerator.createTime(ahead);
        String time = new SimpleDateFormat(CodeGenerator.TIME_FORMAT).format(new Date(ahead));
        // The sequence restarts at 1 for the new time, and the GID after it gets 2 padded to nine
        // digits, so ID and GID share one counter.
        assertEquals(time + "00001", CodeGenerator.newID());
        assertEquals(time + "0000000" + "02", CodeGenerator.newGID());
        // lets the clock pass the sequence again before the other cases
        Thread.sleep(600);
    }
}
