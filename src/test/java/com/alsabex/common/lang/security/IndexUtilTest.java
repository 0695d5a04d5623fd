/*
 * Checks that IndexUtil.getDigest returns exactly 32 lowercase hex characters and the same text
 * for the same input. Changing one input digit must give a different text.
 */
package com.alsabex.common.lang.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IndexUtilTest {

    @Test
    public void digestIsStableHexPerText() {
        String digest = IndexUtil.getDigest("13800138000");
        assertTrue(digest, digest.matches("[0-9a-f]{32}"));
        assertEquals(digest, IndexUtil.getDigest("13800138000"));
        assertNotEquals(digest, IndexUtil.getDigest("13800138001"));
    }
}
