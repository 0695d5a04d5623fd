/*
 * Checks the Validators format checks, checkNotNull and checkJsr303, along with
 * ValidateUtils.validate. Each format check returns its input unchanged when it matches and
 * otherwise throws ValidationException carrying the caller's message, null input included. The
 * JSR-303 checks collect every failing field of a bean into one CRequestCheckException keyed by
 * field name.
 */
package com.alsabex.common.lang.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alsabex.common.service.CRequestCheckException;

import java.util.function.UnaryOperator;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.junit.Test;

public class ValidatorsTest {

    /**
     * Bean with one constraint per field. The email stays valid in the failing case, so exactly
     * two violations arise there.
     */
    public static class Member {
        @NotNull(message = "required")
        private String name;

        @Size(max = 3, message = "too long")
        private String code;

        @Email(message = "not an email")
        private String email;

        Member(String name, String code, String email) {
            this.name = name;
            this.code = code;
            this.email = email;
        }
    }

    /**
     * The AssertionError lies outside the caught type, so a check that returns normally fails the
     * test instead of passing silently.
     */
    private static void assertRefused(UnaryOperator<String> check, String input) {
        try {
            check.apply(input);
            throw new AssertionError("expected ValidationException for " + input);
        } catch (ValidationException expected) {
            // Every call passes "bad" as the message, so this confirms the exception carries the
            // caller's text.
            assertEquals("bad", expected.getMessage());
        }
    }

    @Test
    public void formatChecksReturnValidInputAndRefuseTheRest() {
        assertEquals("a.b@example.com", Validators.checkEmail("a.b@example.com", "bad"));
        assertEquals("13800138000", Validators.checkMobileNo("13800138000", "bad"));
        assertEquals("https://example.com/x", Validators.checkHttpUrl("https://example.com/x", "bad"));
        assertEquals("110105199001011232", Validators.checkCertNo("110105199001011232", "bad"));
        // Both the 18-character and the 15-character certificate forms are accepted.
        assertEquals("110105900101123", Validators.checkCertNo("110105900101123", "bad"));

        // Each loop pairs a malformed value with null, showing that null is refused like bad input
        // rather than passed through.
        for (String input : new String[]{"a@b", null}) {
            assertRefused(value -> Validators.checkEmail(value, "bad"), input);
        }
        for (String input : new String[]{"2380013800", null}) {
            assertRefused(value -> Validators.checkMobileNo(value, "bad"), input);
        }
        for (String input : new String[]{"ftp://example.com", null}) {
            assertRefused(value -> Validators.checkHttpUrl(value, "bad"), input);
        }
        for (String input : new String[]{"12345", null}) {
            assertRefused(value -> Validators.checkCertNo(value, "bad"), input);
        }
    }

    @Test
    public void checkNotNullReturnsItsArgumentOrFailsWithAnEmptyMessage() {
        Object reference = new Object();
        assertSame(reference, Validators.checkNotNull(reference));
        try {
            Validators.checkNotNull(null);
            throw new AssertionError("expected ValidationException");
        } catch (ValidationException expected) {
            // With no message argument, the exception message is the empty string, not null.
            assertEquals("", expected.getMessage());
        }
    }

    @Test
    public void jsr303ReturnsAValidBeanAndReportsEveryWrongField() {
        Member valid = new Member("tom", "ab", "tom@example.com");
        assertSame(valid, Validators.checkJsr303(valid));
        // validate returns nothing, and both a valid bean and a null argument pass without
        // throwing, whereas checkJsr303 throws NullPointerException for null.
        ValidateUtils.validate(valid);
        ValidateUtils.validate(null);

        // The null name breaks @NotNull and the four-character code breaks @Size(max = 3), so two
        // errors are expected.
        Member wrong = new Member(null, "abcd", "tom@example.com");
        try {
            Validators.checkJsr303(wrong);
            throw new AssertionError("expected CRequestCheckException");
        } catch (CRequestCheckException expected) {
            assertEquals(2, expected.getErrors().size());
            assertEquals("required", expected.getErrors().get("name"));
            assertEquals("too long", expected.getErrors().get("code"));
        }
        try {
            ValidateUtils.validate(wrong);
            throw new AssertionError("expected CRequestCheckException");
        } catch (CRequestCheckException expected) {
            assertEquals(2, expected.getErrors().size());
        }
    }

    @Test(expected = NullPointerException.class)
    public void jsr303RefusesNull() {
        Validators.checkJsr303(null);
    }
}
