/*
 * Immutable set of three flags that choose whether task output includes links to inventory and
 * catalog and an objects report. Jackson builds it through the Lombok builder, so a flag absent
 * from the JSON stays false, and toString prints JSON-style text.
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
public class BigIdTaskSettingsDto {
    @JsonProperty("includeLinkToInventory")
    boolean includeLinkToInventory;

    @JsonProperty("includeLinkToCatalog")
    boolean includeLinkToCatalog;

    @JsonProperty("includeObjectsReport")
    boolean includeObjectsReport;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }
}
