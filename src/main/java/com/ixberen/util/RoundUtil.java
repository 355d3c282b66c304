/*
 * Static rounding helpers on boxed doubles; a null argument throws NullPointerException on
 * unboxing.
 */
package com.ixberen.util;

public class RoundUtil {


    public static double to3Digit(Double value) {

        // 2.34567 becomes 2345.67, rounds to 2346, then 2.346; Math.round rounds halves upward, so
        // -1.5 becomes -1.
        return Math.round(value*1000)/(double)1000;

    }


    public static double to2Digit(Double value) {

        return Math.round(value*100)/(double)100;

    }

    public static double to0DigitCeil(Double value) {
        return Math.ceil(value);

    }

    public static double round(Double value) {
        return Math.round(value);
    }


    /**
     * Turns a ratio into a clamped whole percent: 0.456 gives 46, NaN fails both checks and rounds
     * to 0.
     */
    public static double toPercentage(Double value) {
        if (value < 0) {
            return 0;
        } else if (value > 1) {
            return 100;
        } else {
            return Math.round(value * 100);
        }
    }

    public static double roundMod(Double value) {
        if (value < 0) {
            return 0;
        } else if (value > 100) {
            return 100;
        } else {
            return Math.round(value);
        }
    }
}
