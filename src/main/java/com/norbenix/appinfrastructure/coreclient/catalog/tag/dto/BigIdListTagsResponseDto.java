package com.norbenix.appinfrastructure.coreclient.catalog.tag.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Tags under "data": all tags of a listing, or the one tag a creation made.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdListTagsResponseDto {
    /**
     * After createTag this holds just the new tag, which callers read at index 0.
     */
    @Builder.Default
    @JsonProperty("data")
    List<BigIdSingleTagResponseDto> data = List.of();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
