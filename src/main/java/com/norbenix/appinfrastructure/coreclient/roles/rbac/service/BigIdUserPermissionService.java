/*
 * Declares the lookup of the current user's permission flags and admin status.
 */
package com.norbenix.appinfrastructure.coreclient.roles.rbac.service;

import com.norbenix.appinfrastructure.coreclient.roles.rbac.dto.BigIdUserPermissionsDto;

public interface BigIdUserPermissionService {
	BigIdUserPermissionsDto getCurrentUserPermissions();
}
