/*
 * Turns a JSON field into a list of strings. It accepts either an array of strings and nulls, or
 * one string whose items are joined by the separator. Any other token raises an IOException, and a
 * blank string gives an empty list.
 */
package com.norbenix.appinfrastructure.coreclient.common.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MultiValueToListDeserializer extends JsonDeserializer<List<String>> {

    /**
     * split reads this as a regex, but it has no special characters, so only the exact
     * space-comma-space splits: "a , b" gives [a, b], while "a,b" stays one item.
     */
    private static final String VALUES_SEPARATOR = " , ";

    @Override
    public List<String> deserialize(final JsonParser parser, final DeserializationContext ctxt) throws IOException {
        List<String> result = new ArrayList<>();

        if (parser.isExpectedStartArrayToken()) {
            // Ends at the closing bracket or at the end of input. Numbers, booleans, nested arrays
            // and objects fail.
            for (JsonToken jsonToken = parser.nextToken(); jsonToken != JsonToken.END_ARRAY && jsonToken != null; jsonToken = parser.nextToken()) {
                if (parser.getCurrentToken() == JsonToken.VALUE_STRING) {
                    result.add(parser.getText());
                } else if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    // A JSON null becomes a null element, so callers can get nulls inside the
                    // list.
                    result.add(null);
                } else {
                    throw new IOException(String.format("Unsupported token in array: %s", parser.getCurrentToken()));
                }
            }
        } else if (parser.getCurrentToken() == JsonToken.VALUE_STRING) {
            final String commaSeparatedValues = parser.getValueAsString();
            if (StringUtils.isNotBlank(commaSeparatedValues)) {
                result.addAll(Arrays.asList(commaSeparatedValues.split(VALUES_SEPARATOR)));
            }

        } else {
            throw new IOException(String.format("Unsupported token %s.", parser.getCurrentToken()));
        }

        return result;
    }
}
