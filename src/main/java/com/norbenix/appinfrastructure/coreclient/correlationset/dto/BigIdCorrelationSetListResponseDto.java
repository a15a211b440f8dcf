/*
 * Correlation-set listing: the JSON array under "id_connections" is read into correlationSets
 * through the Lombok builder.
 */
package com.norbenix.appinfrastructure.coreclient.correlationset.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonDeserialize(builder = BigIdCorrelationSetListResponseDto.BigIdCorrelationSetListResponseDtoBuilder.class)
public class BigIdCorrelationSetListResponseDto {

    /**
     * A missing "id_connections" key leaves correlationSets null, not an empty list.
     */
    @JsonProperty(value = "id_connections")
    List<BigIdCorrelationSetDto> correlationSets;

    /**
     * An empty prefix lets Jackson call the builder methods by their plain field names.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdCorrelationSetListResponseDtoBuilder {
    }
}
