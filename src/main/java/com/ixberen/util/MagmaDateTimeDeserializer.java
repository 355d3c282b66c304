/*
 * Reads a JSON string of the form yyyy-MM-dd HH:mm:ss as Asia/Colombo wall-clock time and returns
 * a Joda DateTime in that zone, matching what MagmaDateTimeSerializer writes.
 */
package com.ixberen.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MagmaDateTimeDeserializer extends JsonDeserializer<DateTime> {

    /**
     * Joda formatters are immutable, so one instance serves every call; text that does not fit the
     * pattern, such as one with a T separator or milliseconds, makes parseDateTime throw
     * IllegalArgumentException.
     */
    private DateTimeFormatter formatter =  DateTimeFormat
            .forPattern("yyyy-MM-dd' 'HH:mm:ss")
            .withZone(DateTimeZone.forID("Asia/Colombo"));

    @Override
    public DateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        ObjectCodec oc = jsonParser.getCodec();
        JsonNode node = oc.readTree(jsonParser);
        return formatter.parseDateTime(node.asText());
    }
}
