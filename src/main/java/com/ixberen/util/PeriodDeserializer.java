/*
 * Reads a JSON value as a tree node and turns it into a Joda Period.
 */
package com.ixberen.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.joda.time.Period;

public class PeriodDeserializer extends JsonDeserializer<Period> {

    @Override
    public Period deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        ObjectCodec oc = jsonParser.getCodec();
        // Period(long) splits the duration into time fields: 90 minutes becomes 5,400,000 ms, a
        // Period of 1 hour 30 minutes.
        JsonNode node = oc.readTree(jsonParser);
        // The JSON number is minutes, converted to milliseconds; non-numeric text reads as 0.
        return new Period(node.asLong()*60*1000);
    }
}
