package com.norbenix.appinfrastructure.coreclient.tpa.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Immutable view of one TPA entry from the core API; the builder is also what Jackson uses to read
 * it, so fields must keep a builder setter.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized // Jackson does not support autodetection of builders on its own, @Jacksonized will do the trick
public class BigIdTpaResponseDto {

    /**
     * Maps the Mongo-style "_id" key of the JSON payload.
     */
    @JsonProperty("_id")
    String id;
    @JsonProperty("tpa_name")
    String tpaName;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
