/*
 * Checks that IntegerUtil.strToInt parses digits and returns 0 for a blank or null string instead
 * of throwing.
 */
package com.alsabex.common.lang.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntegerUtilTest {

    @Test
    public void blankAndNullGiveZero() {
        assertEquals(12, IntegerUtil.strToInt("12"));
        assertEquals(0, IntegerUtil.strToInt(" "));
        assertEquals(0, IntegerUtil.strToInt(null));
    }
}
