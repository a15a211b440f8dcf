/*
 * One compliance rule read from the core API, with the same name, type and task settings a request
 * DTO sends, plus the id the core API gave the rule.
 */
package com.norbenix.appinfrastructure.coreclient.compliancerule.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One compliance rule as the core API lists it.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdComplianceRuleDto {
    @JsonProperty("id")
    String id;

    @JsonProperty("name")
    String name;

    /**
     * Read from the constant name in the JSON.
     */
    @JsonProperty("type")
    BigIdRuleType type;

    /**
     * Null when the JSON has no "taskSettings".
     */
    @JsonProperty("taskSettings")
    BigIdTaskSettingsDto taskSettings;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
