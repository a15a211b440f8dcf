/*
 * Immutable value holding one connection entry of a DSAR profile, read from and written to JSON
 * through a Lombok builder that Jackson uses when deserializing. Each field is bound to a fixed
 * JSON key, and toBuilder allows copies with selected fields changed.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource;

import com.norbenix.appinfrastructure.coreclient.common.ConnectionStatus;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdDsarProfileConnectionDto {

    /**
     * Lombok names the getter of a boolean "isX" field isX(), so Jackson would derive the key
     * without the prefix; the explicit names keep the "is" keys.
     */
    @JsonProperty("isExactMatch")
    boolean isExactMatch;
    @JsonProperty("connectionStatusScan")
    ConnectionStatus connectionStatusScan;
    @JsonProperty("isCaseInSensitive")
    boolean isCaseInSensitive;
    @JsonProperty("isReferentialIntegrity")
    boolean isReferentialIntegrity;
    @JsonProperty("isReferentialIntegritySupported")
    boolean isReferentialIntegritySupported;
    @JsonProperty("isExactMatchSupported")
    boolean isExactMatchSupported;
    @JsonProperty("type")
    String type;
    @JsonProperty("isCaseInSensitiveSupported")
    boolean isCaseInSensitiveSupported;
    @JsonProperty("connectionStatusTest")
    ConnectionStatus connectionStatusTest;
    @JsonProperty("sourceEnabled")
    boolean sourceEnabled;
    @JsonProperty("sourceType")
    BigIdDsarProfileConnectionType sourceType;
    @JsonProperty("profileId")
    String profileId;
    @JsonProperty("name")
    String name;
    @JsonProperty("id")
    String id;
    @JsonProperty("profileEnabled")
    boolean profileEnabled;

}
