/*
 * One DSAR profile as the core API returns it, including its flags and the connections assigned to
 * it.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile;

import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource.BigIdDsarProfileConnectionDto;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

/**
 * One DSAR profile with the connections assigned to it.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdDsarProfileDto {
    /**
     * The JSON key is "_id".
     */
    @JsonProperty("_id")
    String id;
    @JsonProperty("name")
    String name;
    /**
     * Primitive, so a missing key reads as false.
     */
    @JsonProperty("enableCorrelationSets")
    boolean enableCorrelationSets;
    /**
     * Primitive, so a missing key reads as false.
     */
    @JsonProperty("enableAllDatasources")
    boolean enableAllDatasources;
    /**
     * An empty list when the key is missing, so callers can iterate without checking for null.
     */
    @Builder.Default
    @JsonProperty("connections")
    List<BigIdDsarProfileConnectionDto> connections = List.of();

}
