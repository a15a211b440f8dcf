package com.norbenix.appinfrastructure.coreclient.compliancerule.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Answer of a create call, built by Jackson through the Lombok builder.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdComplianceRuleCreateResponseDto {
    /**
     * The text is kept as the core API sends it.
     */
    @JsonProperty("status")
    String status;

    /**
     * The id the core API gave the new rule. Null if the key is absent.
     */
    @JsonProperty("ruleId")
    String ruleId;

    /**
     * A missing "isCreated" in the JSON reads as false, since the field is primitive.
     */
    @JsonProperty("isCreated")
    boolean isCreated;

    /**
     * Reflection prints every field, the primitive isCreated included.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
