package com.norbenix.appinfrastructure.coreclient.compliancerule.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Content of a rule to create, or the new content of a rule to update.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
public class BigIdComplianceRuleRequestDto {
    /**
     * The same content fields as BigIdComplianceRuleDto, without its id.
     */
    @JsonProperty("name")
    String name;

    @JsonProperty("type")
    BigIdRuleType type;

    /**
     * Null here is written as a JSON null.
     */
    @JsonProperty("taskSettings")
    BigIdTaskSettingsDto taskSettings;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
