package com.norbenix.appinfrastructure.coreclient.catalog.tag.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One detachment: the tag and the object it comes off, or the field of that object when fieldName is set.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdListTagDetachmentDto {
    @JsonProperty("tagId")
    String tagId;

    @JsonProperty("objectName")
    String objectName;

    /**
     * Null means the tag comes off the whole object rather than off one field.
     */
    @JsonProperty("fieldName")
    String fieldName;

    /**
     * Reflection prints every field, nulls included, in JSON-like text.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
