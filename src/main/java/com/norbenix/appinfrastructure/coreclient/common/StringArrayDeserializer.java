/*
 * Turns a JSON value into a list of strings, whether the value is an array or a single scalar.
 * Blank and null entries are dropped, so the result may be empty but is never null.
 */
package com.norbenix.appinfrastructure.coreclient.common;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Custom deserializer to parse list of strings from list.
 * Or if there no lists -> parse just a string but put into the list.
 */
public class StringArrayDeserializer extends JsonDeserializer<List<String>> {

    @Override
    public List<String> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        List<String> result = new ArrayList<>();
        // In the array case only string elements are kept. Numbers, booleans and nulls are
        // skipped, e.g. ["a", 1, null, " "] becomes ["a"] after the final filter.
        if (p.isExpectedStartArrayToken()) {
            JsonToken token = p.nextToken();
            // The null check ends the loop if the input runs out before the closing bracket.
            while ((token != JsonToken.END_ARRAY) && (token != null)) {
                if (p.getCurrentToken() == JsonToken.VALUE_STRING) {
                    result.add(p.getText());
                }
                token = p.nextToken();
            }
        } else {
            // A JSON string yields its text. A value without text, such as JSON null, yields null,
            // which the final filter removes.
            result.add(p.getValueAsString());
        }

        // The filter drops null, empty and whitespace-only entries, e.g. "x" becomes ["x"] and "
        // " becomes an empty list.
        return result.stream().filter(StringUtils::isNotBlank).collect(Collectors.toList());
    }
}
