/*
 * Round-trips a Trip through a plain ObjectMapper to pin the text each custom serializer writes
 * and the text each deserializer accepts. Writing moves UTC values into Colombo time and drops
 * milliseconds. Reading refuses text that does not fill the whole pattern.
 */
package com.ixberen.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class JsonTest {

    /**
     * NON_NULL keeps unset fields such as day and length out of the written text, which the
     * exact-string check below relies on.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Trip {
        @JsonSerialize(using = MagmaDateTimeSerializer.class)
        @JsonDeserialize(using = MagmaDateTimeDeserializer.class)
        public DateTime start;
        /**
         * READ_ONLY lets clock be written but ignored when the JSON is read back.
         */
        @JsonSerialize(using = MagmaTimeSerializer.class)
        @JsonProperty(access = JsonProperty.Access.READ_ONLY)
        public DateTime clock;
        @JsonDeserialize(using = MagmaLocalDateDeserializer.class)
        public LocalDate day;
        @JsonDeserialize(using = PeriodDeserializer.class)
        public Period length;
    }

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void dateTimesAreWrittenAsColomboTextAndReadBack() throws Exception {
        Trip trip = new Trip();
        // 06:30:45.123 UTC is 12:00:45 in Colombo, five and a half hours ahead.
        trip.start = new DateTime(2024, 3, 15, 6, 30, 45, 123, DateTimeZone.UTC);
        trip.clock = trip.start;
        String json = mapper.writeValueAsString(trip);
        assertEquals("{\"start\":\"2024-03-15 12:00:45\",\"clock\":\"12:00\"}", json);

        Trip back = mapper.readValue(json, Trip.class);
        // The text holds whole seconds only, so the value read back matches the original with its
        // 123 milliseconds cleared.
        assertEquals(trip.start.withMillisOfSecond(0).getMillis(), back.start.getMillis());
    }

    @Test
    public void localDateAndMinutesAreRead() throws Exception {
        Trip trip = mapper.readValue("{\"day\":\"2024-02-29\",\"length\":90}", Trip.class);
        assertEquals(new LocalDate(2024, 2, 29), trip.day);
        assertEquals(90, trip.length.toStandardMinutes().getMinutes());
        // 40000 minutes, over 27 days, still reads back as 40000 standard minutes.
        assertEquals(40000, mapper.readValue("{\"length\":40000}", Trip.class).length.toStandardMinutes().getMinutes());
    }

    @Test
    public void textNotMatchingTheWholePatternIsRefused() {
        // The first value lacks seconds, and the second adds a time to a plain date.
        assertThrows(JsonMappingException.class, () -> mapper.readValue("{\"start\":\"2024-03-15 12:00\"}", Trip.class));
        assertThrows(JsonMappingException.class, () -> mapper.readValue("{\"day\":\"2024-02-29 10:00\"}", Trip.class));
    }
}
