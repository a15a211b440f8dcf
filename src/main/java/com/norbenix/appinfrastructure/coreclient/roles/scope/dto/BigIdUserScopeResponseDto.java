/*
 * Scope listing answer, read through the Lombok builder; the list under "scopes" defaults to empty
 * when the key is absent.
 */
package com.norbenix.appinfrastructure.coreclient.roles.scope.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.extern.jackson.Jacksonized;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The scopes of the user the common headers identify.
 */
@Data
@Builder(toBuilder = true)
@Jacksonized
public final class BigIdUserScopeResponseDto {

    @JsonProperty("scopes")
    @Builder.Default
    private final List<BigIdScopeDto> scopes = List.of();

    @Override
    public String toString() {
        // Replaces @Data's toString with a reflective JSON-style one.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
