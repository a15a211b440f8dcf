/*
 * Immutable holder for a data-source list response, built by Jackson through the Lombok builder
 * with unprefixed setter names; the list is annotated with the "ds_connections" key and stays null
 * when absent.
 */
package com.norbenix.appinfrastructure.coreclient.datasource.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonDeserialize(builder = BigIdDataSourceListResponseDto.BigIdDataSourceListResponseDtoBuilder.class)
public class BigIdDataSourceListResponseDto {

    @JsonProperty(value = "ds_connections")
    List<BigIdDataSourceDto> dataSources;

    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdDataSourceListResponseDtoBuilder {
    }
}
