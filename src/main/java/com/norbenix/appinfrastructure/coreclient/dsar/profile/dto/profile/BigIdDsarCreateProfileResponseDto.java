package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

/**
 * The profile a creation made, with the id the core API gave it.
 */
@Value
@Builder
@Jacksonized
public class BigIdDsarCreateProfileResponseDto {
    /**
     * Read from "_id". Null if the key is missing.
     */
    @JsonProperty("_id")
    String id;
    @JsonProperty("name")
    String name;

}
