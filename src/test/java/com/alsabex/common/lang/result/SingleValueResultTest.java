/*
 * Checks that a SingleValueResult converts through to() into a ViewResultInfo. On success, built
 * via from, it carries the data; when built with Status.FAIL, it carries its status, code and
 * message.
 */
package com.alsabex.common.lang.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SingleValueResultTest {

    @Test
    public void viewCarriesStatusCodeMessageAndData() {
        ViewResultInfo success = SingleValueResult.from("x").to();
        assertTrue(success.isSuccess());
        assertEquals("x", success.getData());

        ViewResultInfo failure = new SingleValueResult<String>(Status.FAIL, "E1", "bad").to();
        assertFalse(failure.isSuccess());
        assertEquals("E1", failure.getCode());
        assertEquals("bad", failure.getMessage());
    }
}
