/*
 * Pins MagmaUtil's checks and text helpers: blank text, date shape, inclusive ranges, SL mobile
 * and NIC patterns, random strings, URL encoding and coordinates in device text.
 */
package com.ixberen.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class MagmaUtilTest {

    @Test
    public void inputChecks() {
        assertTrue(MagmaUtil.validate("a"));
        assertFalse(MagmaUtil.validate(""));
        assertFalse(MagmaUtil.validate(null));
        assertTrue(MagmaUtil.validateDate("2024-03-15"));
        // The date must be zero-padded, so a one-digit month fails.
        assertFalse(MagmaUtil.validateDate("2024-3-15"));
        // Both bounds are inclusive.
        assertTrue(MagmaUtil.isBetween(5, 1, 5));
        assertFalse(MagmaUtil.isBetween(6, 1, 5));
    }

    @Test
    public void slMobileNeedsAKnownPrefixAndNineDigits() {
        assertTrue(MagmaUtil.validateSLMobile("0771234567"));
        assertTrue(MagmaUtil.validateSLMobile("+94771234567"));
        // 073 is not an accepted prefix.
        assertFalse(MagmaUtil.validateSLMobile("0731234567"));
        // Only eight digits follow the leading 0.
        assertFalse(MagmaUtil.validateSLMobile("077123456"));
    }

    @Test
    public void slNicRefusesDaysOutOfRange() {
        assertTrue(MagmaUtil.validateSLNIC("853401234V"));
        // A lowercase letter is accepted, and so is 866, the top of the upper range.
        assertTrue(MagmaUtil.validateSLNIC("858661234x"));
        // The three digits after the year are accepted only from 001 to 366 and from 501 to 866,
        // and each value just outside these ranges is refused.
        for (String day : new String[]{"000", "500", "367", "399", "867", "899", "400", "900"}) {
            assertFalse(day, MagmaUtil.validateSLNIC("85" + day + "1234V"));
        }
        assertFalse(MagmaUtil.validateSLNIC("853401234"));
    }

    @Test
    public void textHelpers() {
        assertEquals("771234567", MagmaUtil.getSLMobile("+94771234567"));
        String random = MagmaUtil.getRandomString(8);
        assertEquals(8, random.length());
        assertNotEquals(random, MagmaUtil.getRandomString(8));
        // Form encoding turns a space into +, escapes reserved characters and writes é as its
        // UTF-8 bytes.
        assertEquals("a+b%26c%3D%C3%A9", MagmaUtil.toUrlEncodeString("a b&c=é"));
    }

    @Test
    public void coordinatesFromDeviceText() {
        // 6 + 58.5/60 = 6.975, and the seconds form gives the same value, 6 + 58/60 + 30/3600.
        assertEquals(6.975, MagmaUtil.parseDegree("658.5"), 1e-9);
        assertEquals(6.975, MagmaUtil.parseDegreeSec("658.30"), 1e-9);
        assertEquals(6.975, MagmaUtil.parseDegreePast("658500000"), 1e-9);
        assertEquals(6.975, MagmaUtil.parseLatPast("658500000"), 1e-9);
        // 80 + 30/60 = 80.5.
        assertEquals(80.5, MagmaUtil.parseLngPast("803000000"), 1e-9);
    }
}
