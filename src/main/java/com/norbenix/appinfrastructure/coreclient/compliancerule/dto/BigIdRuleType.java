/*
 * Rule types that are written to JSON as their lowercase names through getRuleTypeName and read
 * back by a linear name match in forValue.
 */
package com.norbenix.appinfrastructure.coreclient.compliancerule.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum BigIdRuleType {
    CATALOG("catalog"),
    PRIVACY("privacy"),
    ACCESS_GOVERNANCE("access_governance");

    private final String ruleTypeName;

    private BigIdRuleType(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

    @JsonCreator
    public static BigIdRuleType forValue(String name) {
        for (BigIdRuleType bigIdRuleType : values()) {
            if (bigIdRuleType.ruleTypeName.equals(name)) {
                return bigIdRuleType;
            }
        }

        // An unknown, differently cased or null name returns null instead of throwing, so an
        // unrecognised rule type deserializes as a null field.
        return null;
    }

    @JsonValue
    public String getRuleTypeName() {
        return ruleTypeName;
    }
}
