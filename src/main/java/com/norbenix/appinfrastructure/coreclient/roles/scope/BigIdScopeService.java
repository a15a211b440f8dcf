/*
 * Declares two scope lookups: every scope defined in the system, and the scopes of the current
 * user.
 */
package com.norbenix.appinfrastructure.coreclient.roles.scope;

import com.norbenix.appinfrastructure.coreclient.roles.scope.dto.BigIdScopeDto;
import com.norbenix.appinfrastructure.coreclient.roles.scope.dto.BigIdUserScopeResponseDto;

import java.util.List;

public interface BigIdScopeService {

    List<BigIdScopeDto> getSystemScopes();

    BigIdUserScopeResponseDto getCurrentUserScopes();
}
