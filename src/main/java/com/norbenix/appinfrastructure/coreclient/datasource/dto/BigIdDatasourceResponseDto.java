/*
 * Immutable wrapper for a single data-source response: Jackson builds it through the Lombok
 * builder with unprefixed setters, reading the nested data source annotated with the
 * "ds_connection" key into datasource.
 */
package com.norbenix.appinfrastructure.coreclient.datasource.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonDeserialize(builder = BigIdDatasourceResponseDto.BigIdDatasourceResponseDtoBuilder.class)
public class BigIdDatasourceResponseDto {

    @JsonProperty(value = "ds_connection")
    BigIdDataSourceDto datasource;

    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdDatasourceResponseDtoBuilder {
    }
}
