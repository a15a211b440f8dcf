/*
 * Reads JSON into a small DTO to check two list deserializers. StringArrayDeserializer keeps only
 * non-blank text: array items must be strings, while a lone scalar is turned into text.
 * MultiValueToListDeserializer takes an array of strings and nulls, or splits one string. It
 * rejects any other token with a JsonMappingException.
 */
package com.norbenix.appinfrastructure.coreclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.norbenix.appinfrastructure.coreclient.common.StringArrayDeserializer;
import com.norbenix.appinfrastructure.coreclient.common.deserializer.MultiValueToListDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DeserializersTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * A caller's DTO with one field for each deserializer.
     */
    static class CallerDto {
        @JsonDeserialize(using = StringArrayDeserializer.class)
        public List<String> names;

        @JsonDeserialize(using = MultiValueToListDeserializer.class)
        public List<String> values;
    }

    private static CallerDto read(String json) throws Exception {
        // Test JSON is written with single quotes, which are swapped for double quotes before
        // parsing.
        return MAPPER.readValue(json.replace('\'', '"'), CallerDto.class);
    }

    @Test
    void stringArrayKeepsNonBlankStringsOfAnArrayOrAScalar() throws Exception {
        // In ['a',' ',1,null,'','b'], the blank string, the empty string, the number and the null
        // are all dropped, leaving [a, b]. A scalar 7 still becomes "7", and a blank scalar gives
        // an empty list.
        assertEquals(List.of("a", "b"), read("{'names':['a',' ',1,null,'','b']}").names);
        assertEquals(List.of("7"), read("{'names':7}").names);
        assertEquals(List.of(), read("{'names':'  '}").names);
    }

    @Test
    void multiValueSplitsOnSpacedCommasAndKeepsArrayNulls() throws Exception {
        assertEquals(Arrays.asList("a", null), read("{'values':['a',null]}").values);
        // Only a comma with spaces on both sides separates. 'a , b,c , d, e' splits into "a",
        // "b,c" and "d, e".
        assertEquals(List.of("a", "b,c", "d, e"), read("{'values':'a , b,c , d, e'}").values);
        assertEquals(List.of(), read("{'values':' '}").values);
    }

    @Test
    void multiValueRejectsOtherTokens() {
        // A number inside the array fails, and so does a boolean in place of a string or array.
        assertThrows(JsonMappingException.class, () -> read("{'values':['a',1]}"));
        assertThrows(JsonMappingException.class, () -> read("{'values':true}"));
    }
}
