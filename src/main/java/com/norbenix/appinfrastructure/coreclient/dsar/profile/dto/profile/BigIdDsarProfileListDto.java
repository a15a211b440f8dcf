package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

/**
 * All DSAR profiles under "profiles". A missing key yields an empty list.
 */
@Value
@Builder
@Jacksonized
public class BigIdDsarProfileListDto {
    /**
     * Defaults to an empty list, so builder().build() is the empty profile list.
     */
    @Builder.Default
    @JsonProperty("profiles")
    List<BigIdDsarProfileDto> profiles = List.of();

}
