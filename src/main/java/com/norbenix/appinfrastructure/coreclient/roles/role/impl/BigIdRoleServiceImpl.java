/*
 * Fetches one page of roles from the core API with a single HTTP GET. The query string holds only
 * those of filter, sort, offset and limit that are set. The base URL and the common headers come
 * from the assets provider, and the RestTemplate maps the JSON response into the list response
 * DTO.
 */
package com.norbenix.appinfrastructure.coreclient.roles.role.impl;

import static org.apache.commons.lang3.StringUtils.isNotBlank;
import static org.springframework.web.util.UriComponentsBuilder.fromHttpUrl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.roles.role.BigIdRoleService;
import com.norbenix.appinfrastructure.coreclient.roles.role.dto.BigIdListSystemRolesResponseDto;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriUtils;

@Service
@RequiredArgsConstructor
public class BigIdRoleServiceImpl implements BigIdRoleService {
    
    // ============================================================================
    // ===== Constants ===========================================================
    // ============================================================================
    
    static final String BIGID_ROLES_URL = "/roles";
    
    
    // ============================================================================
    // ===== Fields ==============================================================
    // ============================================================================
    
    private final RestTemplate                restTemplate;
    private final BigIdCoreApiAssetsProvider  bigIdCoreApiAssetsProvider;
    
    
    // ============================================================================
    // ===== Methods =============================================================
    // ============================================================================
    
    @Override
    public BigIdListSystemRolesResponseDto getSystemRoles(String filter, String sort, long offset, int limit) {
        
        // The base API URL with /roles appended. fromHttpUrl rejects a value that is not a valid
        // http or https URL.
        var uriComponentsBuilder = fromHttpUrl(this.bigIdCoreApiAssetsProvider.getBaseApiUrl() + BIGID_ROLES_URL);
        
        // Filter and sort are percent-encoded here by hand, which is why the URI is later built
        // with encoded set to true, so they are not encoded twice. A blank or null value leaves
        // its parameter out.
        if (isNotBlank(filter)) {
            uriComponentsBuilder
            .queryParam("filter", UriUtils.encode(filter, StandardCharsets.UTF_8));
        }
        
        if (isNotBlank(sort)) {
            uriComponentsBuilder
            .queryParam("sort", UriUtils.encode(sort, StandardCharsets.UTF_8));
        }
        
        // An offset of zero is still sent as skip=0, while a negative offset leaves skip out. A
        // limit of zero or less leaves limit out.
        if (offset >= 0L) {
            uriComponentsBuilder.queryParam("skip", offset);
        }
        
        if (limit > 0) {
            uriComponentsBuilder.queryParam("limit", limit);
        }
        
        // Example: filter "a b", sort null, offset 0 and limit 20 give
        // .../roles?filter=a%20b&skip=0&limit=20.
        URI uri = uriComponentsBuilder.build(true).toUri();
        
        HttpEntity<?> entity = new HttpEntity<>(this.bigIdCoreApiAssetsProvider.getCommonHeaders());
        
        ResponseEntity<BigIdListSystemRolesResponseDto> rolesEntity = this.restTemplate.exchange(uri, HttpMethod.GET, entity, BigIdListSystemRolesResponseDto.class);
        
        // Can be null when the response has no body.
        return rolesEntity.getBody();
    }
}
