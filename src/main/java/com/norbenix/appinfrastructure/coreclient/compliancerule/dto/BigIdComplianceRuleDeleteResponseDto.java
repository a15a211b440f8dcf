/*
 * Immutable response for a compliance rule deletion, carrying a status, a rule id and a deleted
 * flag. Jackson builds it through the Lombok builder, so an absent flag reads as false, and
 * toString prints JSON-style text by reflection.
 */
package com.norbenix.appinfrastructure.coreclient.compliancerule.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdComplianceRuleDeleteResponseDto {
    @JsonProperty("status")
    String status;

    @JsonProperty("ruleId")
    String ruleId;

    @JsonProperty("isDeleted")
    boolean isDeleted;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
