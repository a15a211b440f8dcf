package com.norbenix.appinfrastructure.coreclient.datasource.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Value;

/**
 * One data source definition. The type is kept as its wire name; BigIdDataSourceTypeEnum.getByName
 * turns it into a constant.
 */
@Value
@Builder
@JsonDeserialize(builder = BigIdDataSourceDto.BigIdDataSourceDtoBuilder.class)
public class BigIdDataSourceDto {

    /**
     * Read from the JSON key "_id".
     */
    @JsonProperty("_id")
    String id;

    @JsonProperty("name")
    String name;

    /**
     * Kept as a String, so a type name the enum lacks still reads.
     */
    @JsonProperty("type")
    String type;

    /**
     * An owner type the enum does not know reads as null.
     */
    @JsonProperty("ownerType")
    BigIdOwnerTypeEnum ownerType;

    /**
     * Lombok's builder methods carry no "with" prefix, so Jackson is told to call them by bare
     * field name.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdDataSourceDtoBuilder {
    }
}
