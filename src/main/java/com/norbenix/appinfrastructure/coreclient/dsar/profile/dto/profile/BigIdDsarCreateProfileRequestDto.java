/*
 * Body of a profile creation, built through its all-args constructor.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Value;

/**
 * Body of a profile creation.
 */
@Value
public class BigIdDsarCreateProfileRequestDto {
    @JsonProperty("name")
    String name;
    /**
     * Both flags are primitive, so they are always sent, as false when not set.
     */
    @JsonProperty("enableCorrelationSets")
    boolean enableCorrelationSets;
    @JsonProperty("enableAllDatasources")
    boolean enableAllDatasources;

}
