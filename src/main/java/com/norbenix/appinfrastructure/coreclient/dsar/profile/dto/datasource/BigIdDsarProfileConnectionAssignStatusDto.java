/*
 * Holds a profile id and an isUpdated flag, which Jackson deserializes through the builder.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

@Value
@Builder
@Jacksonized
public class BigIdDsarProfileConnectionAssignStatusDto {
    String profileId;
    boolean isUpdated;
}
