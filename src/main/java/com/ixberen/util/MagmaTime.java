/*
 * Static helpers that parse, format and shift Joda date-times, with Asia/Colombo as the local zone
 * for most wall-clock work and UTC for the ISO8601, GPS and UTC-suffixed parsers. The fixed
 * formatters are shared statics; Joda formatters are immutable, so concurrent callers can share
 * them. The month and day helpers that take a DateTime move it to Colombo before snapping to day 1
 * or midnight, so their results follow Colombo's calendar. Several helpers chain others;
 * getTodayTime, for instance, prints a date with getDate and feeds the joined string to parse.
 */
package com.ixberen.util;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MagmaTime {

    private static DateTimeFormatter formatter = DateTimeFormat
            .forPattern("yyyy-MM-dd' 'HH:mm")
            .withZone(DateTimeZone.forID("Asia/Colombo"));

    /**
     * The Z is a literal, not an offset field, and the formatter is fixed to UTC, so text is
     * always read and written as UTC.
     */
    private static DateTimeFormatter ISO8601  = DateTimeFormat
            .forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZoneUTC();


    private static DateTimeFormatter dateFormatter = DateTimeFormat
            .forPattern("yyyy-MM-dd")
            .withZone(DateTimeZone.forID("Asia/Colombo"));

    /**
     * Expects exactly yyyy-MM-dd HH:mm, with no seconds; the result is in Colombo.
     */
    public static DateTime parse(String date) {
        return formatter.parseDateTime(date);
    }

    public static String format(DateTime dateTime) {
        return dateTime.toString(formatter);
    }

    public static DateTime parseISO8601(String date) {
        return ISO8601.parseDateTime(date);
    }

    public static String formatISO8601(DateTime dateTime) {
        return dateTime.toString(ISO8601);
    }

    /**
     * Returns midnight in Colombo at the start of the given date, as a DateTime rather than a
     * LocalDate.
     */
    public static DateTime parseDate(String date) {
        return dateFormatter.parseDateTime(date);
    }

    public static LocalDate parseLocalDate(String date) {
        return LocalDate.parse(date, dateFormatter);
    }

    public static String getDate(DateTime dateTime) {
        return dateTime.toString(dateFormatter);
    }

    /**
     * A bare HH:mm parse leaves the date fields at Joda's fixed defaults rather than today, so
     * parseTime24 results are only meaningful for their time of day, which is all
     * durationInMinutes reads.
     */
    private static DateTimeFormatter formatterTime24 = DateTimeFormat
            .forPattern("HH:mm")
            .withZone(DateTimeZone.forID("Asia/Colombo"));


    public static DateTime parseTime24(String time) {
        return formatterTime24.parseDateTime(time);
    }

    public static String getTime24(DateTime dateTime) {
        return dateTime.toString(formatterTime24);
    }

    public static DateTime timeAtStartOfToday() {
        return timeAtStartOfDay(now());
    }

    public static DateTime timeAtStartOfThisMonth() {
        return timeAtStartOfMonth(now());
    }

    public static DateTime timeAtStartOfMonth(DateTime dateTime) {
        // Converting to Colombo before withDayOfMonth(1) matters: an instant late on a month's
        // last day in UTC may already be the next month in Colombo.
        return dateTime.withZone(DateTimeZone.forID("Asia/Colombo")).withDayOfMonth(1).withTimeAtStartOfDay();
    }

    public static DateTime timeAtStartOfDay(DateTime dateTime) {
        return dateTime.withZone(DateTimeZone.forID("Asia/Colombo")).withTimeAtStartOfDay();
    }

    public static DateTime timeAtStartOfDay(String date) {
        return parseDate(date).withZone(DateTimeZone.forID("Asia/Colombo")).withTimeAtStartOfDay();
    }


    /**
     * Gives midnight of the same day number one month later: day 15 of March gives day 15 of
     * April, and from day 31 of January plusMonths clamps to the last day of February.
     */
    public static DateTime withTimeEndOfMonth(String date) {
        return parseDate(date).withZone(DateTimeZone.forID("Asia/Colombo")).plusMonths(1).withTimeAtStartOfDay();
    }

    public static DateTime timeAtStartOfPreviousMonth(DateTime dateTime) {
        return dateTime.withZone(DateTimeZone.forID("Asia/Colombo")).minusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
    }

    /**
     * Midnight on the first of the month, stepped back one day, gives midnight on the last day of
     * the previous month.
     */
    public static DateTime dateTimePreviousMonthEndDateStartTime(DateTime dateTime) {
        return timeAtStartOfMonth(dateTime).minusDays(1);
    }

    public static DateTime timeAtStartOfPreviousMonth(String date) {
        return parseDate(date).withZone(DateTimeZone.forID("Asia/Colombo")).minusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
    }

    public static DateTime timeAtStartOfNextMonth(DateTime dateTime) {
        return dateTime.withZone(DateTimeZone.forID("Asia/Colombo")).plusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
    }

    /**
     * Two months back, then day 1: from any day of April this gives midnight on February 1.
     */
    public static DateTime timeAtStartOfPrevious2Month(DateTime dateTime) {
        return dateTime.withZone(DateTimeZone.forID("Asia/Colombo")).minusMonths(2).withDayOfMonth(1).withTimeAtStartOfDay();
    }

    /**
     * withZone keeps the instant and only changes the zone used for its fields.
     */
    public static DateTime now() {
        return DateTime.now().withZone(DateTimeZone.forID("Asia/Colombo"));
    }


    /**
     * The pattern has no separators, so the digits are read in fixed positions: fourteen digits, a
     * dot and three fraction digits, taken as UTC.
     */
    public static DateTime parseGPS(String date) {
        DateTimeFormatter formatterGPS = DateTimeFormat
                .forPattern("yyyyMMddHHmmss.SSS")
                .withZoneUTC();
        return formatterGPS.parseDateTime(date);
    }

    /**
     * The text has month, day, hour and minute but no year; the parsed year is advanced by the
     * current year-of-century, and a result more than one month after now is pulled back one year,
     * so values read as recent past.
     */
    public static DateTime parsePast(String date) {
        DateTimeFormatter formatterPast = DateTimeFormat
                .forPattern("MMddHHmm")
                .withZone(DateTimeZone.forID("Asia/Colombo"));
        DateTime dt = formatterPast.parseDateTime(date);
        DateTime now = now();
        dt = dt.plusYears(now.getYearOfCentury());
        if (dt.isAfter(now.plusMonths(1))) {
            return dt.minusYears(1);
        } else {
            return dt;
        }
    }

    /**
     * Same scheme as parsePast with seconds added, but the digits are read as UTC while now still
     * comes from Colombo.
     */
    public static DateTime parsePastWithSecondUTC(String date) {
        DateTimeFormatter formatterPast = DateTimeFormat
                .forPattern("MMddHHmmss")
                .withZoneUTC();
        DateTime dt = formatterPast.parseDateTime(date);
        DateTime now = now();
        dt = dt.plusYears(now.getYearOfCentury());
        if (dt.isAfter(now.plusMonths(1))) {
            return dt.minusYears(1);
        } else {
            return dt;
        }
    }

    /**
     * Like parsePastWithSecondUTC, except the digits are read as Colombo wall time.
     */
    public static DateTime parsePastWithSecondIST(String date) {
        DateTimeFormatter formatterPast = DateTimeFormat
                .forPattern("MMddHHmmss")
                .withZone(DateTimeZone.forID("Asia/Colombo"));
        DateTime dt = formatterPast.parseDateTime(date);
        DateTime now = now();
        dt = dt.plusYears(now.getYearOfCentury());
        if (dt.isAfter(now.plusMonths(1))) {
            return dt.minusYears(1);
        } else {
            return dt;
        }
    }


    public static Integer durationInMinutes(String startTime, String endTime) {
        return durationInMinutes(parseTime24(startTime), parseTime24(endTime));
    }

    /**
     * Compares minute-of-day only and wraps across midnight: start 22:30 is 1350 and end 01:15 is
     * 75, so diff is -1275 and the result is 1440 - 1275 = 165; equal times give 0.
     */
    public static Integer durationInMinutes(DateTime startTime, DateTime endTime) {
        Integer diff = endTime.withZone(DateTimeZone.forID("Asia/Colombo")).getMinuteOfDay() - startTime.withZone(DateTimeZone.forID("Asia/Colombo")).getMinuteOfDay();
        return diff >= 0 ? diff  : 24*60 + diff;
    }

    public static Long durationInMinutesLongPeriod(DateTime startTime, DateTime endTime) {
        // Integer division truncates toward zero: a 90-second gap gives 1, and an end 30 seconds
        // before the start gives 0, so -1 appears only when the end is at least a full minute
        // earlier.
        Long diff = (endTime.withZone(DateTimeZone.forID("Asia/Colombo")).getMillis() - startTime.withZone(DateTimeZone.forID("Asia/Colombo")).getMillis())/(60*1000);
        return diff < 0 ? -1  : diff;
    }

    public static DateTime getTodayTime(String time) {
        // time must be HH:mm so the joined string fits parse's pattern; the date is today's in
        // Colombo.
        return parse(MagmaTime.getDate(MagmaTime.now()) + " " + time);
    }

    public static DateTime getThisDayTime(DateTime thisDay, String time) {
        // The date is printed in Colombo, so a DateTime late in the day in another zone can name
        // the next date.
        return parse(MagmaTime.getDate(thisDay) + " " + time);
    }


    public static LocalDate getPreviousMonthEndDate(LocalDate date) {
        // The first of the month, stepped back one day, is the previous month's last date.
        return timeAtStartOfMonth(date.toDateTimeAtStartOfDay()).minusDays(1).toLocalDate();
    }

    public static LocalDate getPreviousMonthStartDate(LocalDate date) {
        return timeAtStartOfMonth(date.toDateTimeAtStartOfDay()).minusMonths(1).toLocalDate();
    }

    public static LocalDate getMonthEndDate(LocalDate date) {
        // First of next month minus one day, so February yields 28 or 29 depending on the year.
        return timeAtStartOfMonth(date.toDateTimeAtStartOfDay()).plusMonths(1).minusDays(1).toLocalDate();
    }

    public static LocalDate getMonthStartDate(LocalDate date) {
        return timeAtStartOfMonth(date.toDateTimeAtStartOfDay()).toLocalDate();
    }


    /**
     * Lists every date from the given one to the end of its month, inclusive: starting on March 29
     * gives 29, 30 and 31.
     */
    public static List<LocalDate> getDatesOfMonths(String monthDate) {
        List<LocalDate> dates = new ArrayList<>();
        LocalDate date = parseLocalDate(monthDate);
        int month = date.getMonthOfYear();
        while (date.getMonthOfYear() == month) {
            dates.add(date);
            date = date.plusDays(1);
        }
        return dates;
    }

    /**
     * Steps monthly from the given date until the year changes, keeping its day number; plusMonths
     * clamps, so from January 31 the list continues with February 28 and day 28 thereafter.
     */
    public static List<LocalDate> getMonthsOfYear(String yearDate) {
        List<LocalDate> dates = new ArrayList<>();
        LocalDate date = parseLocalDate(yearDate);
        int year = date.getYearOfCentury();
        while (date.getYearOfCentury() == year) {
            dates.add(date);
            date = date.plusMonths(1);
        }
        return dates;
    }

    /**
     * Start inclusive and next midnight exclusive, both in the JVM default zone, because
     * toDateTimeAtStartOfDay is called without a zone.
     */
    public static List<DateTime> getTimeRangeOfDay(LocalDate date) {
        List<DateTime> range = new ArrayList<>();
        range.add(date.toDateTimeAtStartOfDay());
        range.add(date.plusDays(1).toDateTimeAtStartOfDay());
        return range;
    }

    /**
     * The range starts at the given date, not at the first of its month, and ends exactly one
     * month later.
     */
    public static List<DateTime> getTimeRangeOfMonth(LocalDate date) {
        List<DateTime> range = new ArrayList<>();
        range.add(date.toDateTimeAtStartOfDay());
        range.add(date.plusMonths(1).toDateTimeAtStartOfDay());
        return range;
    }

    private List<LocalDate> getMonthDateRange(LocalDate date) {
        List<LocalDate> range = new ArrayList<>();
        range.add(date);
        range.add(date.plusMonths(1).minusDays(1));
        return range;
    }
}
