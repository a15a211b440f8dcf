package com.norbenix.appinfrastructure.coreclient.catalog.tag.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Answer of a detachment: the links it removed under "data"; links that did not exist are not listed.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdListTagDetachmentResponseDto {
    /**
     * The text is kept as the core API sends it, for example "detached".
     */
    @JsonProperty("status")
    String status;

    /**
     * If "data" is missing, or builder().build() is used, this is an empty unmodifiable list, not
     * null.
     */
    @Builder.Default
    @JsonProperty("data")
    List<BigIdListTagDetachmentDto> data = List.of();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
