/*
 * Writes a Joda DateTime as a JSON HH:mm string in Colombo time, dropping the date, seconds and
 * zone.
 */
package com.ixberen.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MagmaTimeSerializer extends JsonSerializer<DateTime> {


    private DateTimeFormatter formatter =  DateTimeFormat
            .forPattern("HH:mm")
            .withZone(DateTimeZone.forID("Asia/Colombo"));

    @Override
    public void serialize(DateTime value, JsonGenerator gen,
                          SerializerProvider serializers) throws IOException {
        // An instant at 18:45 UTC is written as 00:15 in Colombo, with no sign that the date moved
        // forward.
        gen.writeString(value.toString(formatter));

    }
}
