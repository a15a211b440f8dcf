package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

/**
 * Answer of a connection assignment; its result sits under "data".
 */
@Value
@Builder
@Jacksonized
public class BigIdDsarProfileAssingConnectionResponseDto {
    /**
     * There is no builder default, so a missing "data" key leaves this null.
     */
    @JsonProperty("data")
    BigIdDsarProfileConnectionAssignStatusDto data;

}
