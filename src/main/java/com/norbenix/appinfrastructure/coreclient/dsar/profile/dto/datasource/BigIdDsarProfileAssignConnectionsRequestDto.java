/*
 * Request body that pairs a profile id with the connections to assign to it.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

@Value
@Builder
@Jacksonized
public class BigIdDsarProfileAssignConnectionsRequestDto {
    /**
     * Defaults to an empty immutable list, so a request built without connections serializes as an
     * empty array rather than null.
     */
    @Builder.Default
    @JsonProperty("connections")
    List<BigIdDsarProfileAssignConnectionDto> connections = List.of();
    @JsonProperty("profileId")
    String profileId;

}
