/*
 * The PII objects returned for a lookup, read by Jackson through the Lombok builder, exposing the
 * list through a getter, with equality by content.
 */
package com.norbenix.appinfrastructure.coreclient.piiobjects.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The PII objects found for the requested identities, one entry per object.
 */
@JsonDeserialize(builder = BigIdListPiiObjectResponseDto.BigIdListPiiObjectResponseDtoBuilder.class)
@Builder(toBuilder = true)
@Getter
@EqualsAndHashCode
public final class BigIdListPiiObjectResponseDto {
    /**
     * Builder.Default gives an empty list when "objects" is missing from the JSON, and the final
     * field has no setter.
     */
    @Builder.Default
    @JsonProperty("objects")
    private final List<BigIdPiiObjectDto> objects = List.of();

    @Override
    public String toString() {
        // Prints the list by reflection in JSON style.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    /**
     * Builder methods have no prefix, and Jackson builds the object through the builder's build
     * method.
     */
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class BigIdListPiiObjectResponseDtoBuilder {
    }
}
