/*
 * Answer of a profile deletion: the profile id and whether it was removed.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

@Value
@Builder
@Jacksonized
public class BigIdDsarDeleteProfileResponseDto {
    /**
     * The id the deletion was asked for.
     */
    @JsonProperty("profileId")
    String profileId;
    /**
     * False when no profile had that id.
     */
    @JsonProperty("isDeleted")
    boolean isDeleted;

}
