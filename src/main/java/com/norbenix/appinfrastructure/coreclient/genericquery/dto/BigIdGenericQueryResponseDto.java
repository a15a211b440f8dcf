package com.norbenix.appinfrastructure.coreclient.genericquery.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * DTO representing BigID generic query response: the rows the query returned, each a map of
 * column name to value.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdGenericQueryResponseDto {
    /**
     * Each value is what Jackson picks for untyped JSON: String, Number, Boolean, List, Map or
     * null.
     */
    @Builder.Default
    @JsonProperty("rows")
    List<Map<String, Object>> rows = List.of();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
