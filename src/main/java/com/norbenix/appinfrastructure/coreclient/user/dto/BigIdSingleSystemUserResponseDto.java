package com.norbenix.appinfrastructure.coreclient.user.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Envelope of the single-user endpoint, whose payload nests the user under "system_user".
 */
@Value
@Builder(toBuilder = true)
@Jacksonized // Jackson does not support autodetection of builders on its own, @Jacksonized will do the trick
public class BigIdSingleSystemUserResponseDto {
    /**
     * May be null when the response omits the key; callers map it through Optional.
     */
    @JsonProperty("system_user")
    BigIdSystemUserResponseDto systemUser;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
