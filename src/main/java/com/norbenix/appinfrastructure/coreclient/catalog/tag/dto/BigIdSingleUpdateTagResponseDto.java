package com.norbenix.appinfrastructure.coreclient.catalog.tag.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Answer of a tag rename or deletion: the tag it changed and what was done to it.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdSingleUpdateTagResponseDto {
    /**
     * The text is kept as the core API sends it, for example "deleted" or "updated".
     */
    @JsonProperty("status")
    String status;

    /**
     * The id of the tag the call acted on.
     */
    @JsonProperty("id")
    String id;

    @JsonProperty("name")
    String name;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
