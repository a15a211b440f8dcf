package com.norbenix.appinfrastructure.coreclient.catalog.tag.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Answer of an assignment: the links it made under "data"; links already in place are not listed.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdSingleTagLinkResponseDto {
    /**
     * The text is kept as the core API sends it, for example "attached".
     */
    @JsonProperty("status")
    String status;

    /**
     * If "data" is missing, this is an empty unmodifiable list rather than null.
     */
    @Builder.Default
    @JsonProperty("data")
    List<BigIdListTagAssigmentDto> data = List.of();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
