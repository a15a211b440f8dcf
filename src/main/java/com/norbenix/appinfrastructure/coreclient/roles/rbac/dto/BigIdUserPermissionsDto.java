/*
 * Immutable holder for the current user's permission flags as sent by the core API. Jackson builds
 * it through the Lombok builder, and a helper reads the admin flag from the map.
 */
package com.norbenix.appinfrastructure.coreclient.roles.rbac.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Map;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Value
@Builder(toBuilder = true)
@JsonDeserialize(builder = BigIdUserPermissionsDto.BigIdUserPermissionsDtoBuilder.class)
public class BigIdUserPermissionsDto {
    static final String ADMIN_PERMISSIONS_PROPERTY = "admin";

    /**
     * Pins the JSON key to isRootScope, which differs from the rootScope name Jackson would derive
     * from the boolean getter.
     */
    @JsonProperty("isRootScope")
    boolean isRootScope;

    @JsonProperty("userPermissions")
    @Singular
    Map<String, Boolean> userPermissions;

    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdUserPermissionsDtoBuilder {}

    public boolean isAdmin()
    {
        // A missing admin key counts as false, so {"admin": true} gives true and {} gives false.
        return userPermissions.getOrDefault(ADMIN_PERMISSIONS_PROPERTY,false);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
