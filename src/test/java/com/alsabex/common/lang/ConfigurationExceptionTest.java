/*
 * Checks that a ConfigurationException built from a StringBuilder or StringBuffer takes its text
 * as the message and leaves the id null.
 */
package com.alsabex.common.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConfigurationExceptionTest {

    @Test
    public void builderAndBufferAreTheMessageNotTheId() {
        ConfigurationException fromBuilder = new ConfigurationException(new StringBuilder("bad"));
        assertEquals("bad", fromBuilder.getMessage());
        assertNull(fromBuilder.getId());
        assertEquals("bad", new ConfigurationException(new StringBuffer("bad")).getMessage());
    }
}
