/*
 * Immutable wrapper for a single-correlation-set JSON response: Jackson builds it through the
 * Lombok builder, whose unprefixed setters match field names, reading the nested object annotated
 * with the "id_connection" key into idConnection.
 */
package com.norbenix.appinfrastructure.coreclient.correlationset.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
@JsonDeserialize(builder = BigIdCorrelationSetResponseDto.BigIdCorrelationSetResponseDtoBuilder.class)
public class BigIdCorrelationSetResponseDto {

    @JsonProperty(value = "id_connection")
    BigIdCorrelationSetDto idConnection;

    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdCorrelationSetResponseDtoBuilder {
    }
}
