package com.norbenix.appinfrastructure.coreclient.user.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Wrapper built locally from the bare array the list endpoint returns, so callers get one object.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized // Jackson does not support autodetection of builders on its own, @Jacksonized will do the trick
public class BigIdListSystemUsersResponseDto {
    /**
     * Defaults to an empty immutable list, so a missing "users" key or an unset builder field
     * never yields null.
     */
    @Builder.Default
    @JsonProperty("users")
    List<BigIdSystemUserResponseDto> users = List.of();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
