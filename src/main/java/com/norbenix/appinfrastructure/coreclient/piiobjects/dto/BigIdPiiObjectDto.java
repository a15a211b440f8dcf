/*
 * Immutable value object for one JSON item with three string fields: fully qualified object name,
 * datasource and object type. Jackson builds it through the Lombok builder, and equality covers
 * all three fields.
 */
package com.norbenix.appinfrastructure.coreclient.piiobjects.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@JsonDeserialize(builder = BigIdPiiObjectDto.BigIdPiiObjectDtoBuilder.class)
@Builder(toBuilder = true)
@Getter
@EqualsAndHashCode
public final class BigIdPiiObjectDto {
    @JsonProperty("fullyQualifiedObjectName")
    private final String fullyQualifiedObjectName;
    @JsonProperty("datasource")
    private final String datasource;
    @JsonProperty("objectType")
    private final String objectType;

    @Override
    public String toString() {
        // Reflection prints every field, so a field added later appears in the output without
        // touching this method.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class BigIdPiiObjectDtoBuilder {
    }
}
