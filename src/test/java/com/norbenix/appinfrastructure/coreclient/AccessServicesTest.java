/*
 * Checks role, scope, permission, third-party-application and user services against canned core
 * API answers. Each test registers the expected request with expect and a JSON reply with json,
 * then calls the service and asserts on the parsed DTOs. Where two expectations share a path, the
 * assertions rely on the first reply answering the first call.
 */
package com.norbenix.appinfrastructure.coreclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.GET;

import com.norbenix.appinfrastructure.coreclient.roles.rbac.service.impl.BigIdUserPermissionServiceImpl;
import com.norbenix.appinfrastructure.coreclient.roles.role.BigIdRoleService;
import com.norbenix.appinfrastructure.coreclient.roles.role.impl.BigIdRoleServiceImpl;
import com.norbenix.appinfrastructure.coreclient.roles.scope.BigIdScopeService;
import com.norbenix.appinfrastructure.coreclient.roles.scope.impl.BigIdScopeServiceImpl;
import com.norbenix.appinfrastructure.coreclient.tpa.impl.DefaultBigIdTpaServiceImpl;
import com.norbenix.appinfrastructure.coreclient.user.BigIdUserService;
import com.norbenix.appinfrastructure.coreclient.user.impl.BigIdUserServiceImpl;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Takes restTemplate, provider, expect and json from CoreApiMock.
 */
class AccessServicesTest extends CoreApiMock {

    /**
     * Services are built directly on the mocked RestTemplate and provider, with no Spring context.
     */
    private final BigIdRoleService roles = new BigIdRoleServiceImpl(restTemplate, provider);
    private final BigIdScopeService scopes = new BigIdScopeServiceImpl(restTemplate, provider);
    private final BigIdUserService users = new BigIdUserServiceImpl(restTemplate, provider);

    @Test
    void currentUserPermissionsTellWhetherTheUserIsAdmin() {
        var service = new BigIdUserPermissionServiceImpl(restTemplate, provider);
        // The first reply grants the admin permission and root scope; the second grants only
        // tags.edit, so isAdmin is false for it.
        expect(GET, "/roles/rbac/user-permissions").andRespond(json("{'isRootScope':true,'userPermissions':{'admin':true}}"));
        expect(GET, "/roles/rbac/user-permissions").andRespond(json("{'userPermissions':{'tags.edit':true}}"));

        var admin = service.getCurrentUserPermissions();
        assertTrue(admin.isAdmin());
        assertTrue(admin.isRootScope());
        assertFalse(service.getCurrentUserPermissions().isAdmin());
    }

    @Test
    void getSystemRolesEncodesItsParametersOnceAndDropsUnsetOnes() {
        // "data team&co" appears encoded once, with the space as %20 and & as %26, not encoded
        // again as %2520 or %2526.
        expect(GET, "/roles?filter=data%20team%26co&sort=name&skip=0&limit=10")
                .andRespond(json("{'roles':[{'_id':'r1','name':'analyst','permissions':['catalog.read']}]}"));
        expect(GET, "/roles").andRespond(json("{'roles':[]}"));

        var role = roles.getSystemRoles("data team&co", "name", 0, 10).getRoles().get(0);
        assertEquals(List.of("analyst", List.of("catalog.read")), List.of(role.getName(), role.getPermissions()));
        // A blank filter, null sort, skip -1 and limit 0 are each dropped, so the request is the
        // bare /roles path.
        assertEquals(List.of(), roles.getSystemRoles(" ", null, -1, 0).getRoles());
    }

    @Test
    void getSystemScopesListsThemAll() {
        // The reply is a top-level array; the second scope has no dataSourceNames.
        expect(GET, "/scopes").andRespond(json("[{'id':'s1','name':'All','dataSourceNames':['crm']},{'id':'s2','name':'CRM'}]"));

        var all = scopes.getSystemScopes();
        assertEquals(List.of("crm"), all.get(0).getDataSourceNames());
        assertEquals("CRM", all.get(1).getName());
    }

    @Test
    void getCurrentUserScopesReadsTheCallersScopes() {
        expect(GET, "/access-management/scopes").andRespond(json("{'scopes':[{'id':'s2','name':'CRM'}]}"));

        assertEquals("s2", scopes.getCurrentUserScopes().getScopes().get(0).getId());
    }

    @Test
    void getCurrentTpaPicksTheTpaOfTheApplicationName() {
        // Two applications are listed, and only the one whose tpa_name matches the argument is
        // returned: "tagger" gives id "2".
        expect(GET, "/tpa").andRespond(json("[{'_id':'1','tpa_name':'dsar'},{'_id':'2','tpa_name':'tagger'}]"));

        assertEquals("2", new DefaultBigIdTpaServiceImpl(restTemplate, provider).getCurrentTpa("tagger").orElseThrow().getId());
    }

    @Test
    void getUsersWrapsTheArray() {
        // The reply is a bare array, and getUsers puts it in a wrapper that exposes getUsers.
        expect(GET, "/system_users").andRespond(json("[{'_id':'u1','name':'ada'},{'_id':'u2','name':'bob'}]"));

        assertEquals("bob", users.getUsers().getUsers().get(1).getName());
    }

    @Test
    void getUserByIdReadsTheUserAndIsEmptyWhenMissing() {
        // The id "u 1" is sent encoded as u%201 in the path.
        expect(GET, "/system_users/u%201").andRespond(json("{'system_user':{'_id':'u 1','name':'ada'}}"));
        // A reply with no "system_user" key gives Optional.empty rather than an exception.
        expect(GET, "/system_users/u2").andRespond(json("{}"));

        assertEquals("ada", users.getUserById("u 1").orElseThrow().getName());
        assertEquals(Optional.empty(), users.getUserById("u2"));
    }
}
