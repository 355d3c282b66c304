/*
 * Writes a Joda DateTime as a JSON string of Asia/Colombo wall time with pattern yyyy-MM-dd
 * HH:mm:ss, dropping milliseconds and the offset.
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

/**
 * This is the class used for serializing joda {@link DateTime} in Magma format
 */
public class MagmaDateTimeSerializer extends JsonSerializer<DateTime> {
    private DateTimeFormatter formatter =  DateTimeFormat
            .forPattern("yyyy-MM-dd' 'HH:mm:ss")
            .withZone(DateTimeZone.forID("Asia/Colombo"));

    @Override
    public void serialize(DateTime value, JsonGenerator gen,
                          SerializerProvider serializers) throws IOException {
        // The instant is shown in Colombo time first, so an instant at 00:00 UTC is written as
        // 05:30, which MagmaDateTimeDeserializer reads back to the same second.
        gen.writeString(value.toString(formatter));

    }
}
