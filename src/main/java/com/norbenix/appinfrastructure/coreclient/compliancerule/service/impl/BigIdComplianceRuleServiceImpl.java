/*
 * Calls the core API's compliance-rule endpoints over HTTP with a shared RestTemplate. Each method
 * follows the same steps: get common headers and the base URL from the assets provider, append the
 * path, run one exchange, then unwrap the body. The provider is asked again on every call, so
 * header or URL changes there reach later requests. No state is kept between calls besides the two
 * injected collaborators.
 */
package com.norbenix.appinfrastructure.coreclient.compliancerule.service.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleCreateResponseDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleDeleteResponseDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleRequestDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleResponseDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.dto.BigIdComplianceRuleUpdateResponseDto;
import com.norbenix.appinfrastructure.coreclient.compliancerule.service.BigIdComplianceRuleService;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BigIdComplianceRuleServiceImpl implements BigIdComplianceRuleService {

    public static final String COMPLIANCE_RULES_URL = "/compliance-rules";
    /**
     * The id is inserted verbatim by String.format, so "abc" gives "/compliance-rules/abc" and a
     * null id gives "/compliance-rules/null".
     */
    public static final String COMPLIANCE_RULES_ID_TEMPLATE_URL = "/compliance-rules/%s";

    private final RestTemplate restTemplate;

    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    public BigIdComplianceRuleServiceImpl(final RestTemplate restTemplate, final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider) {
        this.restTemplate = restTemplate;
        this.bigIdCoreApiAssetsProvider = bigIdCoreApiAssetsProvider;
    }

    @Override
    public List<BigIdComplianceRuleDto> getRules() {
        HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        // The base URL and path are joined with no separator handling, so a base ending in "/"
        // would yield a double slash.
        String url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + COMPLIANCE_RULES_URL;
        // The body is read as an array because a generic List type cannot be passed as a class
        // literal.
        ResponseEntity<BigIdComplianceRuleDto[]> response = restTemplate.exchange(url,
                HttpMethod.GET, entity, BigIdComplianceRuleDto[].class);
        // Optional.of needs the non-null ResponseEntity that exchange returns; only the body may
        // be missing. Arrays.asList yields a fixed-size list backed by the array, while List.of
        // gives an immutable empty list, so callers cannot add to either.
        return Optional.of(response)
                .map(HttpEntity::getBody)
                .map(Arrays::asList)
                .orElseGet(List::of);
    }

    @Override
    public Optional<BigIdComplianceRuleResponseDto> getRuleById(final String id) {
        HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        String url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + String.format(COMPLIANCE_RULES_ID_TEMPLATE_URL, id);
        ResponseEntity<BigIdComplianceRuleResponseDto> response = restTemplate.exchange(url,
                HttpMethod.GET, entity, BigIdComplianceRuleResponseDto.class);
        // map turns a null body into an empty Optional; a body that is present is returned as is.
        return Optional.of(response).map(HttpEntity::getBody);
    }

    @Override
    public Optional<BigIdComplianceRuleCreateResponseDto> createRule(final BigIdComplianceRuleRequestDto ruleRequestDto) {
        // The request DTO becomes the JSON body, sent together with the common headers.
        HttpEntity<?> entity = new HttpEntity<>(ruleRequestDto, bigIdCoreApiAssetsProvider.getCommonHeaders());
        String url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + COMPLIANCE_RULES_URL;
        ResponseEntity<BigIdComplianceRuleCreateResponseDto> response = restTemplate.exchange(url,
                HttpMethod.POST, entity, BigIdComplianceRuleCreateResponseDto.class);
        return Optional.of(response).map(HttpEntity::getBody);
    }

    @Override
    public Optional<BigIdComplianceRuleUpdateResponseDto> updateRule(final String ruleId, final BigIdComplianceRuleRequestDto ruleRequestDto) {
        // Same body and headers as create, but sent with PUT to the id-specific path.
        HttpEntity<?> entity = new HttpEntity<>(ruleRequestDto, bigIdCoreApiAssetsProvider.getCommonHeaders());
        String url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + String.format(COMPLIANCE_RULES_ID_TEMPLATE_URL, ruleId);
        ResponseEntity<BigIdComplianceRuleUpdateResponseDto> response = restTemplate.exchange(url,
                HttpMethod.PUT, entity, BigIdComplianceRuleUpdateResponseDto.class);
        return Optional.of(response).map(HttpEntity::getBody);
    }

    @Override
    public Optional<BigIdComplianceRuleDeleteResponseDto> deleteRule(final String ruleId) {
        // Delete carries only headers; the server's reply body, if any, is mapped into the delete
        // response DTO.
        HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        String url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + String.format(COMPLIANCE_RULES_ID_TEMPLATE_URL, ruleId);
        ResponseEntity<BigIdComplianceRuleDeleteResponseDto> response = restTemplate.exchange(url,
                HttpMethod.DELETE, entity, BigIdComplianceRuleDeleteResponseDto.class);
        return Optional.of(response).map(HttpEntity::getBody);
    }

}
