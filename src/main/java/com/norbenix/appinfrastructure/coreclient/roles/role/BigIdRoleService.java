package com.norbenix.appinfrastructure.coreclient.roles.role;

import com.norbenix.appinfrastructure.coreclient.roles.role.dto.BigIdListSystemRolesResponseDto;

/**
 * Pages through system roles using skip and take, with optional expand and ordering.
 */
public interface BigIdRoleService {
	BigIdListSystemRolesResponseDto getSystemRoles(String expand, final String orderBy, final long skip, final int take);
}
