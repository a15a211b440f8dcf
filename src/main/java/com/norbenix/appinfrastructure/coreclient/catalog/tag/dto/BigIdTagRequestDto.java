package com.norbenix.appinfrastructure.coreclient.catalog.tag.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Body of a tag creation and of a tag rename; fields left unset are sent as null.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdTagRequestDto {
    /**
     * On a rename, this is the new name.
     */
    @JsonProperty("name")
    String name;

    /**
     * Written as the constant's name, for example USER.
     */
    @JsonProperty("type")
    BigIdTagType type;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
