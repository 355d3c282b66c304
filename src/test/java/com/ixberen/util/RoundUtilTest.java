/*
 * Pins RoundUtil's rounding to 3, 2 and 0 digits and its percentage helpers, which clamp to the
 * range 0 to 100.
 */
package com.ixberen.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RoundUtilTest {

    @Test
    public void rounding() {
        assertEquals(1.235, RoundUtil.to3Digit(1.23456), 0);
        assertEquals(1.23, RoundUtil.to2Digit(1.2345), 0);
        assertEquals(2.0, RoundUtil.to0DigitCeil(1.01), 0);
        // Halves round up, so 2.5 gives 3.
        assertEquals(3.0, RoundUtil.round(2.5), 0);
    }

    @Test
    public void percentagesAreClamped() {
        // 0.456 is scaled to 45.6 and rounded to 46.
        assertEquals(46.0, RoundUtil.toPercentage(0.456), 0);
        assertEquals(0.0, RoundUtil.toPercentage(-0.1), 0);
        assertEquals(100.0, RoundUtil.toPercentage(1.2), 0);
        // roundMod takes a value already in percent, so 42.6 rounds to 43 without scaling.
        assertEquals(43.0, RoundUtil.roundMod(42.6), 0);
        assertEquals(0.0, RoundUtil.roundMod(-5.0), 0);
        assertEquals(100.0, RoundUtil.roundMod(150.0), 0);
    }
}
