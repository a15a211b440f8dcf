/*
 * Immutable record of one scope as returned by the core API. Lombok builds it, and Jackson uses
 * the same builder to deserialize it.
 */
package com.norbenix.appinfrastructure.coreclient.roles.scope.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.extern.jackson.Jacksonized;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Data
@Builder(toBuilder = true)
@Jacksonized
public final class BigIdScopeDto {

    @JsonProperty("id")
    private final String id;

    @JsonProperty("name")
    private final String name;

    /**
     * When absent from the JSON or left unset on the builder, each of these list fields defaults
     * to an empty immutable list instead of null.
     */
    @JsonProperty("dataSourceNames")
    @Builder.Default
    private final List<String> dataSourceNames = List.of();

    @JsonProperty("idSourceNames")
    @Builder.Default
    private final List<String> idSourceNames = List.of();

    /**
     * The timestamps use snake_case keys, unlike the other camelCase properties, and stay raw
     * strings.
     */
    @JsonProperty("updated_at")
    private final String updatedAt;

    @JsonProperty("created_at")
    private final String createdAt;

    @JsonProperty("description")
    private final Object description;

    @JsonProperty("containedScopes")
    @Builder.Default
    private final List<String> containedScopes = List.of();

    @Override
    public String toString() {
        // Renders every field reflectively as JSON-styled text.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
