/*
 * Declares the compliance-rule operations on the remote core API: list, fetch by id, create,
 * update and delete. The implementation turns each into one HTTP call and wraps the response body,
 * so an empty Optional means no body came back.
 */
package com.norbenix.appinfrastructure.coreclient.compliancerule.service;

import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleCreateResponseDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleDeleteResponseDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleRequestDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleResponseDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleUpdateResponseDto;

import java.util.List;
import java.util.Optional;

public interface BigIdComplianceRuleService {

    /**
     * Returns every rule the server lists; an absent body gives an empty list rather than null.
     */
    List<BigIdComplianceRuleDto> getRules();

    /**
     * Empty when the response carried no body for the given id.
     */
    Optional<BigIdComplianceRuleResponseDto> getRuleById(String id);

    Optional<BigIdComplianceRuleCreateResponseDto> createRule(BigIdComplianceRuleRequestDto ruleRequestDto);

    /**
     * Sends the full request DTO as the new content for the rule with the given id.
     */
    Optional<BigIdComplianceRuleUpdateResponseDto> updateRule(String ruleId, BigIdComplianceRuleRequestDto ruleRequestDto);

    Optional<BigIdComplianceRuleDeleteResponseDto> deleteRule(String ruleId);
}
