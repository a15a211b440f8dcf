/*
 * Immutable JSON value holding one column's name and type. Jackson builds it through the Lombok
 * builder, whose setter methods carry no prefix.
 */
package com.norbenix.appinfrastructure.coreclient.correlationset.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Value
@Builder
@JsonDeserialize(builder = BigIdColumnTypeDto.BigIdColumnTypeDtoBuilder.class)
public class BigIdColumnTypeDto {

    @JsonProperty("columnName")
    String columnName;

    @JsonProperty("columnType")
    String columnType;

    @Override
    public String toString() {
        // Reflection prints every field as JSON-style text, so fields added later appear without
        // changing this method.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    /**
     * An empty prefix makes Jackson call columnName(...) and columnType(...), the names Lombok
     * generates.
     */
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class BigIdColumnTypeDtoBuilder {
    }
}
