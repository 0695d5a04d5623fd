/*
 * Checks CertNoUtil on one 18-character certificate number: converting to and from its
 * 15-character form, parsing birthday, gender and address, and the age check. Malformed input
 * yields null from the parsers and an exception from the conversion.
 */
package com.alsabex.common.lang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsabex.common.lang.enums.GenderEnum;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class CertNoUtilTest {

    /**
     * Fixture whose 15-character form is the value passed to convert15To18 below, so the round
     * trip in both directions can be compared.
     */
    private static final String NO = "110105199001011232";

    @Test
    public void readsBirthdayGenderAndAddress() {
        assertEquals(NO, CertNoUtil.convert15To18("110105900101123"));
        assertEquals("1990-01-01", new SimpleDateFormat("yyyy-MM-dd").format(CertNoUtil.parseBirthday(NO)));
        assertEquals(GenderEnum.MALE, CertNoUtil.parseGender(NO));
        assertEquals("北京市", CertNoUtil.parseAddress(NO));
        assertEquals("110105900101123", CertNoUtil.convert18To15(NO));
        // With a 1990 birth date the holder is past 18, so the check passes, while 200 is far
        // above the holder's age, so it fails.
        assertTrue(CertNoUtil.checkCertNoBySetAge(NO, 18));
        assertFalse(CertNoUtil.checkCertNoBySetAge(NO, 200));
    }

    @Test
    public void invalidNumberIsNotRead() {
        assertNull(CertNoUtil.parseBirthday("12345"));
        assertNull(CertNoUtil.parseGender("12345"));
        assertNull(CertNoUtil.parseAddress("12345"));
        try {
            // A non-digit among the 15 characters is refused with IllegalArgumentException rather
            // than converted.
            CertNoUtil.convert15To18("11010590010112X");
            throw new AssertionError("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }
}
