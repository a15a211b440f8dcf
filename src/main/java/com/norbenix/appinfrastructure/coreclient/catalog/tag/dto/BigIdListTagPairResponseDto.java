package com.norbenix.appinfrastructure.coreclient.catalog.tag.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The (object, tag) pairs of the data catalog under "data".
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdListTagPairResponseDto {
    /**
     * If "data" is missing, this is an empty unmodifiable list rather than null.
     */
    @Builder.Default
    @JsonProperty("data")
    List<TagPair> data = List.of();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    /**
     * An object, or the field of an object when fieldName is set, and a tag attached to it.
     */
    @Value
    @Builder(toBuilder = true)
    @Jacksonized
    public static class TagPair {
        @JsonProperty("objectName")
        String objectName;

        /**
         * Null means the tag sits on the whole object, not on a field of it.
         */
        @JsonProperty("fieldName")
        String fieldName;

        @JsonProperty("tagId")
        String tagId;

        /**
         * The name comes with the id, so no separate tag lookup is needed to show it.
         */
        @JsonProperty("tagName")
        String tagName;

        /**
         * Reflection prints every field, null ones included.
         */
        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
        }
    }
}
