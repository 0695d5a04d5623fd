/*
 * Checks that validateForm reports violations of both the given group and the default group, each
 * as field:message followed by a comma. validateFormNoDedault must report the group alone, and a
 * form with both fields set must yield an empty string.
 */
package com.alsabex.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.validation.constraints.NotNull;

import org.junit.Test;

public class FormValidationUtilTest {

    interface G {
    }

    public static class Form {
        @NotNull(groups = G.class, message = "g-required")
        private String grouped;

        @NotNull(message = "required")
        private String plain;

        Form(String grouped, String plain) {
            this.grouped = grouped;
            this.plain = plain;
        }
    }

    @Test
    public void groupAndDefaultAreReportedTogetherOrTheGroupAlone() {
        Form form = new Form(null, null);
        String all = FormValidationUtil.validateForm(form, G.class);
        // Checking length plus containment accepts the two entries in either order, since the
        // order of constraint violations is not fixed.
        assertEquals(all, "grouped:g-required,plain:required,".length(), all.length());
        assertTrue(all, all.contains("grouped:g-required,") && all.contains("plain:required,"));
        assertEquals("grouped:g-required,", FormValidationUtil.validateFormNoDedault(form, G.class));
        assertEquals("", FormValidationUtil.validateForm(new Form("a", "b"), G.class));
    }
}
