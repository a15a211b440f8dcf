/*
 * Fetches the current user's permissions with a single HTTP GET to the core API. No user id is
 * passed, and the request carries only the provider's common headers. The JSON reply is mapped
 * into the permissions DTO.
 */
package com.norbenix.appinfrastructure.coreclient.roles.rbac.service.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.roles.rbac.dto.BigIdUserPermissionsDto;
import com.norbenix.appinfrastructure.coreclient.roles.rbac.service.BigIdUserPermissionService;

import lombok.AllArgsConstructor;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
@AllArgsConstructor
public class BigIdUserPermissionServiceImpl implements BigIdUserPermissionService {
	public static final String USER_PERMISSIONS_ENDPOINT = "/roles/rbac/user-permissions";

	private final RestTemplate restTemplate;
	private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

	@Override
	public BigIdUserPermissionsDto getCurrentUserPermissions() {

		// The entity holds headers only and no body, since the GET takes nothing from the caller.
		HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
		// Base URL and path are joined as-is, so a base ending in /api gives
		// /api/roles/rbac/user-permissions.
		var url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + USER_PERMISSIONS_ENDPOINT;

		ResponseEntity<BigIdUserPermissionsDto> permissionsEntity = restTemplate.exchange(url,
				HttpMethod.GET,
				entity,
				BigIdUserPermissionsDto.class);
		// Only the body is returned, and an empty reply yields null, so callers must check it
		// before calling isAdmin.
		return permissionsEntity.getBody();
	}
}
