/*
 * Checks the compliance-rule client against a mocked core API. Each test queues the requests the
 * service must send, with method, path, Authorization header and, for writes, a JSON body, and
 * gives each a scripted reply. The after-each check inherited from CoreApiMock fails a test if a
 * queued request was never made. Read calls give an empty list or an empty Optional when the reply
 * has no body. Writes return the parsed status wrapped in an Optional.
 */
package com.norbenix.appinfrastructure.coreclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleRequestDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdRuleType;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdTaskSettingsDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.service.BigIdComplianceRuleService;
import com.norbenix.appinfrastructure.coreclient.compliancerule.service.impl.BigIdComplianceRuleServiceImpl;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class ComplianceRuleServiceTest extends CoreApiMock {

    /**
     * This is the wire form RULE must serialize to: PRIVACY goes out as 'privacy'. The body is
     * compared leniently, so any extra members the DTO writes do not fail the match.
     */
    private static final String RULE_JSON = "{'name':'Retention','type':'privacy','taskSettings':{'includeLinkToCatalog':true}}";
    private static final BigIdComplianceRuleRequestDto RULE = BigIdComplianceRuleRequestDto.builder().name("Retention")
            .type(BigIdRuleType.PRIVACY).taskSettings(BigIdTaskSettingsDto.builder().includeLinkToCatalog(true).build()).build();

    /**
     * The service is built on the base class's restTemplate and provider, so its calls reach the
     * mock server bound there, under BASE.
     */
    private final BigIdComplianceRuleService rules = new BigIdComplianceRuleServiceImpl(restTemplate, provider);

    @Test
    void getRulesReadsTheArrayAndGivesAnEmptyListOnNoBody() {
        // Both expectations are for the same GET and are consumed in order. The first getRules
        // call gets one rule with 'access_governance', read as ACCESS_GOVERNANCE. The second call
        // gets a 200 with no body.
        expect(GET, "/compliance-rules").andRespond(json("[{'id':'r1','name':'Retention','type':'access_governance',"
                + "'taskSettings':{'includeObjectsReport':true}}]"));
        expect(GET, "/compliance-rules").andRespond(withSuccess());

        var rule = rules.getRules().get(0);
        assertEquals(BigIdRuleType.ACCESS_GOVERNANCE, rule.getType());
        assertTrue(rule.getTaskSettings().isIncludeObjectsReport());
        // This is the second call, the one answered with no body, so the service gives an empty
        // list rather than null.
        assertEquals(List.of(), rules.getRules());
    }

    @Test
    void getRuleByIdReadsTheRuleAndIsEmptyOnNoBody() {
        // A single rule arrives wrapped in a 'data' member. getData() unwraps it.
        expect(GET, "/compliance-rules/r1").andRespond(json("{'data':{'id':'r1','name':'Retention','type':'catalog'}}"));
        expect(GET, "/compliance-rules/r2").andRespond(withSuccess());

        assertEquals(BigIdRuleType.CATALOG, rules.getRuleById("r1").orElseThrow().getData().getType());
        assertEquals(Optional.empty(), rules.getRuleById("r2"));
    }

    @Test
    void createRulePostsTheRule() {
        // createRule returns an Optional of the reply. The reply's ruleId and isCreated are read
        // into getRuleId() and isCreated().
        expect(POST, "/compliance-rules", RULE_JSON).andRespond(json("{'status':'created','ruleId':'r1','isCreated':true}"));

        var created = rules.createRule(RULE).orElseThrow();
        assertEquals("r1", created.getRuleId());
        assertTrue(created.isCreated());
    }

    @Test
    void updateRulePutsTheRuleUnderItsId() {
        expect(PUT, "/compliance-rules/r1", RULE_JSON).andRespond(json("{'status':'updated','ruleId':'r1','isModified':true}"));

        assertTrue(rules.updateRule("r1", RULE).orElseThrow().isModified());
    }

    @Test
    void deleteRuleDeletesTheRuleUnderItsId() {
        expect(DELETE, "/compliance-rules/r1").andRespond(json("{'status':'deleted','ruleId':'r1','isDeleted':true}"));

        assertTrue(rules.deleteRule("r1").orElseThrow().isDeleted());
    }

    @Test
    void ruleTypeOfAnUnknownOrDifferentlyCasedNameIsNull() {
        // forValue matches wire names exactly. Upper-case "CATALOG" gives null even though CATALOG
        // is read from 'catalog' above, and "retention" matches no type.
        assertNull(BigIdRuleType.forValue("CATALOG"));
        assertNull(BigIdRuleType.forValue("retention"));
    }
}
