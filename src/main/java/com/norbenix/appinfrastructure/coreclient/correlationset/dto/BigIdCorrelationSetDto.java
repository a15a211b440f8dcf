/*
 * One correlation set, deserialized by Jackson through the Lombok builder named in
 * @JsonDeserialize; the nested builder class only adds the Jackson settings that builder needs.
 */
package com.norbenix.appinfrastructure.coreclient.correlationset.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One correlation set: the data source it reads identities from and the typed columns it uses.
 */
@Value
@Builder
@JsonDeserialize(builder = BigIdCorrelationSetDto.BigIdCorrelationSetDtoBuilder.class)
public class BigIdCorrelationSetDto {

    /**
     * The JSON key is "_id", while the Java name is id.
     */
    @JsonProperty("_id")
    String id;

    @JsonProperty("name")
    String name;

    /**
     * Kept as plain text as it comes in the JSON.
     */
    @JsonProperty("dsConnection")
    String dsConnection;

    /**
     * Has no default, so a missing "attributes" key leaves this null rather than empty.
     */
    @JsonProperty("attributes")
    List<BigIdColumnTypeDto> attributes;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    /**
     * Lombok names its builder methods after the fields, with no "with" prefix, so withPrefix is
     * set to empty to let Jackson find them.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdCorrelationSetDtoBuilder {
    }
}
