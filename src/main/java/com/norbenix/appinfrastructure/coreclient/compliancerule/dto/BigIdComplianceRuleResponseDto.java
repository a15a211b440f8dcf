/*
 * Single-rule lookup answer: the rule sits nested under "data" rather than at the top level of the
 * JSON.
 */
package com.norbenix.appinfrastructure.coreclient.compliancerule.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Answer of a single rule lookup, which carries the rule under "data".
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdComplianceRuleResponseDto {
    /**
     * Null when the JSON has no "data" key, so callers check it before reading the rule.
     */
    @JsonProperty("data")
    BigIdComplianceRuleDto data;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
