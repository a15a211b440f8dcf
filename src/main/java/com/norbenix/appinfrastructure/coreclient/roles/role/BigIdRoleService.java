package com.norbenix.appinfrastructure.coreclient.roles.role;

import com.norbenix.appinfrastructure.coreclient.roles.role.dto.BigIdListSystemRolesResponseDto;

/**
 * Pages through system roles using skip and limit, with optional filter and sort.
 */
public interface BigIdRoleService {
	BigIdListSystemRolesResponseDto getSystemRoles(String filter, final String sort, final long offset, final int limit);
}
