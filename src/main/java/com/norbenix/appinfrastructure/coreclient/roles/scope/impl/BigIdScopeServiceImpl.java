/*
 * Spring service that reads scopes from the core API with HTTP GET. Each call builds its URL from
 * the provider's base API URL plus a fixed path and sends the provider's common headers.
 * RestTemplate then maps the JSON body into the DTOs. No state is kept between calls, so the two
 * methods can be called in any order.
 */
package com.norbenix.appinfrastructure.coreclient.roles.scope.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.roles.scope.BigIdScopeService;
import com.norbenix.appinfrastructure.coreclient.roles.scope.dto.BigIdScopeDto;
import com.norbenix.appinfrastructure.coreclient.roles.scope.dto.BigIdUserScopeResponseDto;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
@RequiredArgsConstructor
public class BigIdScopeServiceImpl implements BigIdScopeService {
    /**
     * Both paths are concatenated to the base API URL exactly as written.
     */
    static final String BIGID_SCOPES_URL = "/scopes";
    static final String CURRENT_USER_SCOPES_URL = "/access-management/scopes";

    private final RestTemplate restTemplate;
    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    @Override
    public List<BigIdScopeDto> getSystemScopes() {
        HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        String url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + BIGID_SCOPES_URL;

        ResponseEntity<BigIdScopeDto[]> scopesEntity =
                restTemplate.exchange(url, HttpMethod.GET, entity, BigIdScopeDto[].class);

        // List.of copies the array into an immutable list and throws NullPointerException if the
        // body or any element is null. An empty array gives an empty list.
        return List.of(scopesEntity.getBody());
    }

    @Override
    public BigIdUserScopeResponseDto getCurrentUserScopes() {
        HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        String url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + CURRENT_USER_SCOPES_URL;

        ResponseEntity<BigIdUserScopeResponseDto> userScopesEntity =
                restTemplate.exchange(url, HttpMethod.GET, entity, BigIdUserScopeResponseDto.class);

        // The body is returned as is, so a response without a body yields null.
        return userScopesEntity.getBody();
    }
}
