/*
 * Pins MagmaTime's parsing, formatting, calendar boundaries and duration rules, mostly in
 * Asia/Colombo time. Before each test the clock is fixed at 09:45 on 10 January 2024 in Colombo,
 * and it is released after. Methods that read the current time, such as now, today's start and the
 * parsePast family, therefore give fixed results.
 */
package com.ixberen.util;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class MagmaTimeTest {

    private static final DateTimeZone COLOMBO = DateTimeZone.forID("Asia/Colombo");

    private static DateTime colombo(int year, int month, int day, int hour, int minute) {
        return new DateTime(year, month, day, hour, minute, COLOMBO);
    }

    @Before
    public void fixClock() {
        DateTimeUtils.setCurrentMillisFixed(colombo(2024, 1, 10, 9, 45).getMillis());
    }

    @After
    public void freeClock() {
        // Restores the system clock so the fixed time cannot leak into other test classes.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void parsesAndFormatsColomboText() {
        DateTime noon = colombo(2024, 3, 15, 12, 0);
        assertEquals(noon, MagmaTime.parse("2024-03-15 12:00"));
        // A UTC value is still formatted as Colombo wall time.
        assertEquals("2024-03-15 12:00", MagmaTime.format(noon.withZone(DateTimeZone.UTC)));
        // The ISO form is read as UTC, so 06:30Z is 12:00 in Colombo.
        assertEquals(noon.getMillis(), MagmaTime.parseISO8601("2024-03-15T06:30:00.000Z").getMillis());
        assertEquals("2024-03-15T06:30:00.000Z", MagmaTime.formatISO8601(noon));
        assertEquals(colombo(2024, 3, 15, 0, 0), MagmaTime.parseDate("2024-03-15"));
        assertEquals(new LocalDate(2024, 3, 15), MagmaTime.parseLocalDate("2024-03-15"));
        assertEquals("2024-03-15", MagmaTime.getDate(noon));
        // getTime24 prints Colombo time even for a value moved to UTC.
        assertEquals("12:00", MagmaTime.getTime24(MagmaTime.parseTime24("12:00").withZone(DateTimeZone.UTC)));
        // An explicit +05:30 offset is refused even though it is Colombo's own offset.
        assertThrows(IllegalArgumentException.class, () -> MagmaTime.parseISO8601("2024-03-15T12:00:00.000+05:30"));
    }

    @Test
    public void calendarBoundariesAreColombos() {
        DateTime dt = colombo(2024, 3, 15, 10, 20);
        assertEquals(colombo(2024, 3, 15, 0, 0), MagmaTime.timeAtStartOfDay(dt));
        assertEquals(colombo(2024, 3, 15, 0, 0), MagmaTime.timeAtStartOfDay("2024-03-15"));
        assertEquals(colombo(2024, 3, 1, 0, 0), MagmaTime.timeAtStartOfMonth(dt));
        // The end of March is given as the start of April, an exclusive bound.
        assertEquals(colombo(2024, 4, 1, 0, 0), MagmaTime.withTimeEndOfMonth("2024-03-01"));
        assertEquals(colombo(2024, 2, 1, 0, 0), MagmaTime.timeAtStartOfPreviousMonth(dt));
        assertEquals(colombo(2024, 2, 1, 0, 0), MagmaTime.timeAtStartOfPreviousMonth("2024-03-15"));
        assertEquals(colombo(2024, 4, 1, 0, 0), MagmaTime.timeAtStartOfNextMonth(dt));
        assertEquals(colombo(2024, 1, 1, 0, 0), MagmaTime.timeAtStartOfPrevious2Month(dt));
        // February 2024 is a leap month, so its last day is the 29th.
        assertEquals(colombo(2024, 2, 29, 0, 0), MagmaTime.dateTimePreviousMonthEndDateStartTime(dt));
        assertEquals(colombo(2024, 1, 10, 9, 45), MagmaTime.now());
        assertEquals(colombo(2024, 1, 10, 0, 0), MagmaTime.timeAtStartOfToday());
        assertEquals(colombo(2024, 1, 1, 0, 0), MagmaTime.timeAtStartOfThisMonth());
        // 20:00 UTC on 31 March is already 1 April in Colombo.
        assertEquals(colombo(2024, 4, 1, 0, 0),
                MagmaTime.timeAtStartOfMonth(new DateTime(2024, 3, 31, 20, 0, DateTimeZone.UTC)));
    }

    @Test
    public void deviceStampsTakeTheYearOfTheRecentPast() {
        assertEquals(new DateTime(2024, 3, 15, 6, 30, 45, 123, DateTimeZone.UTC),
                MagmaTime.parseGPS("20240315063045.123"));
        // 5 January is before the fixed now, so the current year is taken.
        assertEquals(colombo(2024, 1, 5, 12, 0), MagmaTime.parsePast("01051200"));
        // More than a month ahead of now (2024-01-10) means last year.
        assertEquals(colombo(2023, 12, 20, 10, 30), MagmaTime.parsePast("12201030"));
        // The UTC variant reads the stamp with seconds as UTC time, and 20 December falls in 2023.
        assertEquals(new DateTime(2023, 12, 20, 10, 30, 15, DateTimeZone.UTC).getMillis(),
                MagmaTime.parsePastWithSecondUTC("1220103015").getMillis());
        // The IST variant reads the stamp in Colombo time; 5 January is past, so it stays in 2024.
        assertEquals(new DateTime(2024, 1, 5, 10, 30, 15, COLOMBO), MagmaTime.parsePastWithSecondIST("0105103015"));
    }

    @Test
    public void durationsInMinutes() {
        assertEquals(Integer.valueOf(90), MagmaTime.durationInMinutes("10:00", "11:30"));
        // The end is earlier on the clock, so the count wraps past midnight: 30 minutes before it
        // plus 15 after gives 45.
        assertEquals(Integer.valueOf(45), MagmaTime.durationInMinutes("23:30", "00:15"));
        // Equal times give 0, not a full day.
        assertEquals(Integer.valueOf(0), MagmaTime.durationInMinutes("08:00", "08:00"));
        // Clock times are compared in Colombo whatever the zone of the values.
        assertEquals(Integer.valueOf(30), MagmaTime.durationInMinutes(colombo(2024, 1, 1, 10, 0),
                new DateTime(2024, 1, 1, 5, 0, DateTimeZone.UTC)));

        DateTime start = colombo(2024, 1, 1, 10, 0);
        // Two days and five minutes are 2 × 1440 + 5 = 2885 minutes.
        assertEquals(Long.valueOf(2 * 24 * 60 + 5), MagmaTime.durationInMinutesLongPeriod(start, start.plusDays(2).plusMinutes(5)));
        // Thirty seconds backwards truncates to 0, while five whole minutes backwards gives -1
        // rather than -5.
        assertEquals(Long.valueOf(0), MagmaTime.durationInMinutesLongPeriod(start, start.minusSeconds(30)));
        assertEquals(Long.valueOf(-1), MagmaTime.durationInMinutesLongPeriod(start, start.minusMinutes(5)));
    }

    @Test
    public void clockTimeOnTodayOrAGivenDay() {
        assertEquals(colombo(2024, 1, 10, 8, 15), MagmaTime.getTodayTime("08:15"));
        // 01:00 UTC on 15 March is 06:30 in Colombo, so the day taken is 15 March.
        assertEquals(colombo(2024, 3, 15, 8, 15),
                MagmaTime.getThisDayTime(new DateTime(2024, 3, 15, 1, 0, DateTimeZone.UTC), "08:15"));
    }

    @Test
    public void monthDatesOfALocalDate() {
        LocalDate date = new LocalDate(2024, 3, 15);
        assertEquals(new LocalDate(2024, 2, 29), MagmaTime.getPreviousMonthEndDate(date));
        assertEquals(new LocalDate(2024, 2, 1), MagmaTime.getPreviousMonthStartDate(date));
        // The month before January falls in the previous year.
        assertEquals(new LocalDate(2023, 12, 1), MagmaTime.getPreviousMonthStartDate(new LocalDate(2024, 1, 15)));
        assertEquals(new LocalDate(2024, 3, 31), MagmaTime.getMonthEndDate(date));
        assertEquals(new LocalDate(2024, 3, 1), MagmaTime.getMonthStartDate(date));
    }

    @Test
    public void listsAndRangesOfDates() {
        // The dates run from the given day to the month's end, here through the leap day.
        assertEquals(Arrays.asList(new LocalDate(2024, 2, 27), new LocalDate(2024, 2, 28), new LocalDate(2024, 2, 29)),
                MagmaTime.getDatesOfMonths("2024-02-27"));
        // The list runs from the given month to December, and the day clipped to 30 for November
        // stays 30 for December rather than going back to 31.
        assertEquals(Arrays.asList(new LocalDate(2024, 10, 31), new LocalDate(2024, 11, 30), new LocalDate(2024, 12, 30)),
                MagmaTime.getMonthsOfYear("2024-10-31"));

        LocalDate date = new LocalDate(2024, 1, 31);
        List<DateTime> day = MagmaTime.getTimeRangeOfDay(date);
        // The range goes from the start of the given day to the start of the next, in the default
        // zone.
        assertEquals(date.toDateTimeAtStartOfDay(), day.get(0));
        assertEquals(new LocalDate(2024, 2, 1).toDateTimeAtStartOfDay(), day.get(1));
        List<DateTime> month = MagmaTime.getTimeRangeOfMonth(date);
        assertEquals(date.toDateTimeAtStartOfDay(), month.get(0));
        // The month range starts at the given date, not at the month's first day, and ends one
        // month later; 31 January plus a month is 29 February.
        assertEquals(new LocalDate(2024, 2, 29).toDateTimeAtStartOfDay(), month.get(1));
    }
}
