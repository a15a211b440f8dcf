/*
 * Holds one role as read from the roles API. It is an immutable value that Jackson fills through
 * the Lombok builder, so each JSON key lands in the field named by its JsonProperty annotation.
 */
package com.norbenix.appinfrastructure.coreclient.roles.role.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * DTO class representing a role as returned from the roles API.
 *
 * <p>
 * Instances of this class are typically deserialized from JSON responses via Jackson.
 * </p>
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdRoleDto {
    
    // ============================================================================
    // ===== Properties ==========================================================
    // ============================================================================
    
    @JsonProperty("_id")
    String id;
    
    @JsonProperty("name")
    String name;
    
    @JsonProperty("displayName")
    String displayName;
    
    @JsonProperty("granularPermissions")
    Map<String, Boolean> granularPermissions;
    
    /**
     * Typed as Object so that any JSON shape is accepted here, such as a string, object or array,
     * which Jackson maps to a String, Map or List.
     */
    @JsonProperty("description")
    Object description;
    
    /**
     * When the JSON has no scopes key, the builder default leaves an empty immutable list instead
     * of null. Permissions below works the same way.
     */
    @Builder.Default
    @JsonProperty("scopes")
    List<String> scopes = List.of();
    
    /**
     * Boxed, so it stays null when the key is absent.
     */
    @JsonProperty("isSystem")
    Boolean isSystem;
    
    @Builder.Default
    @JsonProperty("permissions")
    List<String> permissions = List.of();
    
    @JsonProperty("legacyPermission")
    String legacyPermission;
    
    @JsonProperty("upgraded_at")
    String upgradedAt;
    
    
    // ============================================================================
    // ===== Methods =============================================================
    // ============================================================================
    
    @Override
    public String toString() {
        // Replaces the Lombok-generated toString with a reflection-based, JSON-style dump of every
        // field.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
