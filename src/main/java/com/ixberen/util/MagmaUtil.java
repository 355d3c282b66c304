/*
 * Static helpers for checking strings, shaping mobile numbers that may carry a 94 prefix,
 * URL-encoding values, building short random tokens, turning degree-minute coordinate text into
 * decimal degrees and testing integer ranges.
 */
package com.ixberen.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Pattern;

public class MagmaUtil {

    public static boolean validate(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean validateDate(String date) {
        // Checks shape only, so a month of 99 passes; null throws NullPointerException.
        final Pattern DATE_PATTERN = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
        return DATE_PATTERN.matcher(date).matches();
    }

    public static boolean validateSLMobile(String s) {
        // matches needs the whole string: an optional 0, 94, +94 or 0094, then 7, one of 0, 1, 2,
        // 5, 6, 7 or 8, and seven more digits.
        return s.matches("(?:0|94|\\+94|0094)?(?:7(0|1|2|5|6|7|8))\\d{7}");
    }


    public static boolean validateSLNIC(String s) {
        // Accepts an optional 19 or 20, two digits, a three-digit group starting 0-3 or 5-8 that
        // the lookbehind rejects when it is 000, 500, 367-399 or 867-899, four digits, then v or x
        // in either case.
        return s.matches("^(?:19|20)?\\d{2}(?:[0-35-8]\\d\\d(?<!(?:000|500|36[7-9]|3[7-9]\\d|86[7-9]|8[7-9]\\d)))\\d{4}(?i:v|x)$");
    }

    public static String getSLMobile(String mobile) {
        // Keeps the last nine characters, dropping any prefix such as 0 or +94; shorter input
        // throws StringIndexOutOfBoundsException.
        return mobile.substring(mobile.length() - 9);
    }


    public static String getRandomString(int length) {
        // A UUID string has 36 characters with dashes at indexes 8, 13, 18 and 23, so lengths over
        // 8 include a dash and over 36 throw.
        return  UUID.randomUUID().toString().substring(0, length);
    }

    public static String toUrlEncodeString(String value) {
        try {
            // Form encoding: spaces become + and other reserved bytes become %XX of their UTF-8
            // form.
            return  URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getCause());
        }
    }

    /**
     * Input is degrees and minutes before the dot and two seconds digits after it: 612.30 gives 6
     * + 12/60 + 30/3600, about 6.2083.
     */
    public static Double parseDegreeSec(String str ) {
        double d2 = Double.parseDouble(str);
        int intd2 = (int) d2;
        double sec = (d2 - intd2)/36.0;
        int d = intd2/100;
        double min = (intd2/100.0 - d)/0.6;
        return d + min + sec;
    }

    /**
     * Input is degrees and decimal minutes: 612.5 becomes 6.125, then 6 + 0.125/0.6, about 6.2083.
     */
    public static Double parseDegree(String str ) {
        double d2 = Double.parseDouble(str);
        d2 = d2/100.0;
        int d = (int) d2;
        double min = (d2 - d)/0.6;
        return d + min;
    }


    public static Double parseDegreePast(String str ) {
        long d2 = Long.parseLong(str);
        double dd = d2/100000000.0;
        int d = (int) dd;
        double min = (dd - d)/0.6;
        return d + min;
    }

    public static Double parseLatPast(String str ) {
        long d2 = Long.parseLong(str);
        double dd = d2/100000000.0;
        int d = (int) dd;
        double min = (dd - d)/0.6;
        return d + min;
    }

    /**
     * Scales by one digit less than parseLatPast: 795000000 becomes 79.5, then 79 + 0.5/0.6, about
     * 79.8333.
     */
    public static Double parseLngPast(String str ) {
        long d2 = Long.parseLong(str);
        double dd = d2/10000000.0;
        int d = (int) dd;
        double min = (dd - d)/0.6;
        return d + min;
    }


    public static boolean isBetween(int x, int lower, int upper) {
        return lower <= x && x <= upper;
    }

}
