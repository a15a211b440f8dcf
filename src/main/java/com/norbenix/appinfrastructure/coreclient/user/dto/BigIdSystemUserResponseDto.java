package com.norbenix.appinfrastructure.coreclient.user.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One system user, as listed by /system_users and nested by the single-user endpoint.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized // Jackson does not support autodetection of builders on its own, @Jacksonized will do the trick
public class BigIdSystemUserResponseDto {
    /**
     * Read from the JSON key "_id".
     */
    @JsonProperty("_id")
    String id;

    @JsonProperty("name")
    String name;

    /**
     * Reflection prints both fields, nulls included.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
