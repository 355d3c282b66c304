/*
 * Reads a JSON string of the form yyyy-MM-dd into a Joda LocalDate, so a date field carries no
 * time of day or zone.
 */
package com.ixberen.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MagmaLocalDateDeserializer extends JsonDeserializer<LocalDate> {


    private DateTimeFormatter formatter =  DateTimeFormat
            .forPattern("yyyy-MM-dd")
            .withZone(DateTimeZone.forID("Asia/Colombo"));

    @Override
    public LocalDate deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        ObjectCodec oc = jsonParser.getCodec();
        JsonNode node = oc.readTree(jsonParser);
        // The whole text must fit the pattern; a value with a time part or other separators makes
        // parseLocalDate throw IllegalArgumentException.
        return formatter.parseLocalDate(node.asText());

    }
}
