/*
 * Immutable page of system roles as returned by the core API, deserialized by Jackson through the
 * Lombok builder.
 */
package com.norbenix.appinfrastructure.coreclient.roles.role.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.Value;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Value
@Builder(toBuilder = true)
@JsonDeserialize(builder = BigIdListSystemRolesResponseDto.BigIdListSystemRolesResponseDtoBuilder.class)
public class BigIdListSystemRolesResponseDto {
    @Getter(AccessLevel.PUBLIC)
    @Builder.Default
    @JsonProperty("roles")
    List<BigIdRoleDto> roles = List.of();

    /**
     * The empty prefix lets Jackson call builder methods named after the JSON properties, such as
     * roles(...).
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdListSystemRolesResponseDtoBuilder {
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
