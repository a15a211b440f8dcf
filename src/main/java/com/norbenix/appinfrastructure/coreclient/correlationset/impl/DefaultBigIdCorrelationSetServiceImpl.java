/*
 * Fetches correlation sets from a REST API through the injected RestTemplate, using the base URL
 * and common headers that the assets provider supplies on each call. Both methods send a body-less
 * GET carrying those headers. The list call returns the whole response body, while the by-id call
 * unwraps the nested idConnection object and discards it when it has no id.
 */
package com.norbenix.appinfrastructure.coreclient.correlationset.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.correlationset.BigIdCorrelationSetService;
import com.norbenix.appinfrastructure.coreclient.correlationset.dto.BigIdCorrelationSetDto;
import com.norbenix.appinfrastructure.coreclient.correlationset.dto.BigIdCorrelationSetListResponseDto;
import com.norbenix.appinfrastructure.coreclient.correlationset.dto.BigIdCorrelationSetResponseDto;

import java.util.Optional;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class DefaultBigIdCorrelationSetServiceImpl implements BigIdCorrelationSetService {

    /**
     * Path appended to the provider's base URL; the by-id lookup adds a slash and the id after it,
     * so id "7" gives base + "/id_connections/7".
     */
    public static final String ID_CONNECTIONS_URL = "/id_connections";
    private final RestTemplate restTemplate;
    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    @Override
    public Optional<BigIdCorrelationSetListResponseDto> getCorrelationSets() {
        HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        ResponseEntity<BigIdCorrelationSetListResponseDto> response =
                restTemplate.exchange(
                        bigIdCoreApiAssetsProvider.getBaseApiUrl() + ID_CONNECTIONS_URL, HttpMethod.GET, entity, BigIdCorrelationSetListResponseDto.class);
        // A missing response body yields an empty Optional rather than null.
        return Optional.ofNullable(response.getBody());
    }

    @Override
    public Optional<BigIdCorrelationSetDto> findCorrelationSetById(final String id) {
        HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        ResponseEntity<BigIdCorrelationSetResponseDto> correlationSetResponse =
                restTemplate.exchange(
                        bigIdCoreApiAssetsProvider.getBaseApiUrl() + ID_CONNECTIONS_URL + "/" + id, HttpMethod.GET, entity, BigIdCorrelationSetResponseDto.class);
        // Each step turns a missing piece into an empty Optional: no body, no idConnection, or an
        // idConnection whose id is null all return empty, so callers treat every one of these as
        // not found.
        return Optional.of(correlationSetResponse)
                .map(HttpEntity::getBody)
                .map(BigIdCorrelationSetResponseDto::getIdConnection)
                .filter(correlationSet -> correlationSet.getId() != null);
    }

    public DefaultBigIdCorrelationSetServiceImpl(final RestTemplate restTemplate, final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider) {
        this.restTemplate = restTemplate;
        this.bigIdCoreApiAssetsProvider = bigIdCoreApiAssetsProvider;
    }

}
