/*
 * Implements the PII objects lookup as a single HTTP POST to the core API. The caller's request
 * DTO becomes the JSON body. Headers and base URL come from the shared assets provider. The
 * response body is mapped straight into the list DTO and returned.
 */
package com.norbenix.appinfrastructure.coreclient.piiobjects.service.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.piiobjects.dto.BigIdListPiiObjectResponseDto;
import com.norbenix.appinfrastructure.coreclient.piiobjects.dto.BigIdPiiObjectsRequestDto;
import com.norbenix.appinfrastructure.coreclient.piiobjects.service.BigIdPiiObjectsService;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
@AllArgsConstructor
@Slf4j
public class BigIdPiiObjectsServiceImpl implements BigIdPiiObjectsService {

    /**
     * Appended to the provider's base URL as-is, so a base ending in /api gives
     * /api/pii-records/grouped-by-objects; no slash is added or removed.
     */
    public static final String PII_RECORDS_GROUPED_BY_OBJECTS_URL = "/pii-records/grouped-by-objects";

    private final RestTemplate restTemplate;
    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    @Override
    public BigIdListPiiObjectResponseDto findAllPiiObjects(final BigIdPiiObjectsRequestDto bigIdPiiObjectsRequestDto) {

        // Pairs the caller's DTO as the body with the provider's common headers, which are fetched
        // again on every call.
        HttpEntity<?> entity = new HttpEntity<>(bigIdPiiObjectsRequestDto, bigIdCoreApiAssetsProvider.getCommonHeaders());

        ResponseEntity<BigIdListPiiObjectResponseDto> piiObjectsResponse = restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + PII_RECORDS_GROUPED_BY_OBJECTS_URL,
                HttpMethod.POST,
                entity,
                BigIdListPiiObjectResponseDto.class);
        // Only the body is returned; status and response headers are dropped, and an empty reply
        // body yields null.
        return piiObjectsResponse.getBody();
    }
}
