/*
 * Sends a generic data-source query to the core API as a JSON POST and returns the decoded reply.
 * Both the base URL and the shared headers are read from the provider on each call, so every
 * request targets the provider's base URL plus one fixed path.
 */
package com.norbenix.appinfrastructure.coreclient.genericquery.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.genericquery.BigIdGenericQueryService;
import com.norbenix.appinfrastructure.coreclient.genericquery.dto.BigIdGenericQueryRequestDto;
import com.norbenix.appinfrastructure.coreclient.genericquery.dto.BigIdGenericQueryResponseDto;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
@RequiredArgsConstructor
@Slf4j
public class BigIdGenericQueryServiceImpl implements BigIdGenericQueryService {

    /**
     * Appended directly to the provider's base URL, so the base should not end with a slash.
     */
    public static final String GENERIC_DS_QUERIES_URL = "/generic-ds-queries";
    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;
    private final RestTemplate restTemplate;

    @Override
    public BigIdGenericQueryResponseDto executeGenericQuery(final BigIdGenericQueryRequestDto genericQueryRequest) {

        // The caller's DTO becomes the request body, sent with the provider's common headers.
        final var entity = new HttpEntity<>(genericQueryRequest, bigIdCoreApiAssetsProvider.getCommonHeaders());

        final var responseEntity = restTemplate.exchange(
                bigIdCoreApiAssetsProvider.getBaseApiUrl() + GENERIC_DS_QUERIES_URL,
                HttpMethod.POST,
                entity,
                BigIdGenericQueryResponseDto.class);

        // Returns the body as it is, so the result is null when the reply has no body; the
        // notification service throws in that case instead.
        return responseEntity.getBody();
    }
}
