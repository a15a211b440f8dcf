/*
 * Describes one connection to attach to a profile, as an immutable value that is built in code and
 * also read by Jackson through the same builder.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

@Value
@Builder
@Jacksonized
public class BigIdDsarProfileAssignConnectionDto {
    @JsonProperty("name")
    String name;
    @JsonProperty("sourceType")
    BigIdDsarProfileConnectionType sourceType;
    @JsonProperty("isCaseInSensitive")
    @Builder.Default
    Boolean isCaseInSensitive = false;
    @JsonProperty("isCaseInSensitiveSupported")
    @Builder.Default
    Boolean isCaseInSensitiveSupported = false;
    @JsonProperty("isReferentialIntegrity")
    @Builder.Default
    Boolean isReferentialIntegrity = false;
    @JsonProperty("isReferentialObjectQueryEnabled")
    @Builder.Default
    Boolean isReferentialObjectQueryEnabled = false;
    @JsonProperty("enabled")
    @Builder.Default
    Boolean enabled = true;

}
