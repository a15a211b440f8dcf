/*
 * Checks the DSAR profile client against the mocked core API: create, read by name, list, delete
 * by id, assign connections, read a profile's fields and exclude fields. Most of these calls
 * return the parsed body itself. When the reply has no body they throw IllegalStateException with
 * a fixed message, while the list call gives an empty list instead. Names and ids that go into
 * paths or queries are percent-encoded.
 */
package com.norbenix.appinfrastructure.coreclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.norbenix.appinfrastructure.coreclient.dsar.profile.BigIdDsarProfileService;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource.BigIdDsarProfileAssignConnectionDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource.BigIdDsarProfileConnectionType;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.field.BigIdDsarProfileFieldDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.impl.BigIdDsarProfileServiceImpl;

import java.time.Instant;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseErrorHandler;

class DsarProfileServiceTest extends CoreApiMock {

    /**
     * One data-source connection with only a name and type set. The body expected at
     * assignConnections shows what the builder sends for unset flags: isCaseInSensitive false and
     * enabled true.
     */
    private static final List<BigIdDsarProfileAssignConnectionDto> CONNECTIONS = List.of(BigIdDsarProfileAssignConnectionDto
            .builder().name("crm").sourceType(BigIdDsarProfileConnectionType.dsConnection).build());

    private final BigIdDsarProfileService profiles = new BigIdDsarProfileServiceImpl(restTemplate, provider);

    /**
     * The exception must be an IllegalStateException, and its message must match character for
     * character.
     */
    private static void assertFailsWith(String message, Executable call) {
        assertEquals(message, assertThrows(IllegalStateException.class, call).getMessage());
    }

    @Test
    void createDsarProfilePostsNameAndFlagsAndThrowsOnNoBody() {
        // The arguments map in order to name, enableCorrelationSets and enableAllDatasources:
        // ("p1", true, false) must post enableCorrelationSets true and enableAllDatasources false.
        expect(POST, "/sar/profiles", "{'name':'p1','enableCorrelationSets':true,'enableAllDatasources':false}")
                .andRespond(json("{'_id':'id1','name':'p1'}"));
        expect(POST, "/sar/profiles").andRespond(withSuccess());

        assertEquals("id1", profiles.createDsarProfile("p1", true, false).getId());
        assertFailsWith("Failed to created DSAR profile: p2", () -> profiles.createDsarProfile("p2", false, true));
    }

    @Test
    void getDsarProfileReadsItsConnectionsAndThrowsWhenNotFound() {
        // The connection status uses snake_case members, is_success and last_connection.
        // last_connection is parsed into an Instant, checked below.
        expect(GET, "/sar/profiles/p1").andRespond(json("{'_id':'id1','name':'p1','connections':[{'name':'crm',"
                + "'sourceType':'dsConnection','isExactMatch':true,"
                + "'connectionStatusTest':{'is_success':true,'last_connection':'2026-01-02T03:04:05Z'}}]}"));
        // A profile is read by its name in the path. "Profile #2" is encoded as Profile%20%232, so
        // the '#' is not taken as a fragment.
        expect(GET, "/sar/profiles/Profile%20%232").andRespond(json("{'_id':'id2','name':'Profile #2'}"));
        // A 200 with no body makes getDsarProfile throw "DSAR Profile p2 was not found" instead of
        // returning null.
        expect(GET, "/sar/profiles/p2").andRespond(withSuccess());

        var connection = profiles.getDsarProfile("p1").getConnections().get(0);
        assertEquals(BigIdDsarProfileConnectionType.dsConnection, connection.getSourceType());
        assertTrue(connection.isExactMatch());
        assertEquals(Instant.parse("2026-01-02T03:04:05Z"), connection.getConnectionStatusTest().getLastConnection());
        assertEquals("id2", profiles.getDsarProfile("Profile #2").getId());
        assertFailsWith("DSAR Profile p2 was not found", () -> profiles.getDsarProfile("p2"));
    }

    @Test
    void deleteDsarProfileDeletesByIdAndThrowsOnNoBody() {
        // Unlike the read, delete addresses the profile by its id.
        expect(DELETE, "/sar/profiles/id1").andRespond(json("{'profileId':'id1','isDeleted':true}"));
        expect(DELETE, "/sar/profiles/id2").andRespond(withSuccess());

        assertTrue(profiles.deleteDsarProfile("id1").isDeleted());
        // This message, including its double space, must match exactly.
        assertFailsWith("Fail to delete  profile id2", () -> profiles.deleteDsarProfile("id2"));
    }

    @Test
    void assignConnectionsPostsThemWithTheProfileIdAndThrowsOnNoBody() {
        // The profile id goes into both the path and the body. Each connection carries the
        // builder's values for flags left unset.
        expect(POST, "/sar/profiles/id1/connections", "{'profileId':'id1','connections':[{'name':'crm',"
                + "'sourceType':'dsConnection','isCaseInSensitive':false,'enabled':true}]}")
                .andRespond(json("{'data':{'profileId':'id1','isUpdated':true}}"));
        expect(POST, "/sar/profiles/id2/connections").andRespond(withSuccess());

        // The update status comes wrapped in a 'data' member.
        assertTrue(profiles.assignConnectionsToProfile("id1", CONNECTIONS).getData().isUpdated());
        assertFailsWith("Fail to assign connections to profile id2", () -> profiles.assignConnectionsToProfile("id2", CONNECTIONS));
    }

    @Test
    void getDsarProfilesListsThemAndGivesAnEmptyListOnNoBody() {
        expect(GET, "/sar/profiles").andRespond(json("{'profiles':[{'_id':'id1','name':'p1'}]}"));
        expect(GET, "/sar/profiles").andRespond(withSuccess());

        assertEquals("p1", profiles.getDsarProfiles().getProfiles().get(0).getName());
        // The second call is answered with no body, and the service gives an empty list rather
        // than throwing.
        assertEquals(List.of(), profiles.getDsarProfiles().getProfiles());
    }

    @Test
    void getDsarProfileFieldsQueriesTheProfileConfig() {
        // Fields come from /sar/config with the profile id as an encoded query parameter ("id 1"
        // becomes id%201) and requireTotalCount=false.
        expect(GET, "/sar/config?profileId=id%201&requireTotalCount=false").andRespond(json("{'fields':[{'_id':'f1',"
                + "'field_name':'email','schema':'public','table':'customers','is_primary':true}]}"));

        var field = profiles.getDsarProfileFields("id 1").getFields().get(0);
        // The full table name joins schema and table with a dot: 'public' and 'customers' give
        // "public.customers". 'is_primary' is read into isPrimary().
        assertEquals("public.customers", field.getFullTableName());
        assertTrue(field.isPrimary());
    }

    @Test
    void excludeFieldsPostsTheFieldIdsAndThrowsOnAnErrorStatus() {
        // This error handler never reports an error, so the 404 below reaches the service as a
        // normal response instead of making RestTemplate throw. The test then shows that the
        // service checks the status itself. The handler is set only on this test instance's own
        // restTemplate.
        restTemplate.setErrorHandler(new ResponseErrorHandler() {
            @Override
            public boolean hasError(ClientHttpResponse response) {
                return false;
            }
        });
        // The body holds just the ids of the given fields, under 'fieldIds'. A success reply makes
        // the call return without error.
        expect(POST, "/sar/profiles/id1/fields", "{'fieldIds':['f1','f2']}").andRespond(json("{}"));
        expect(POST, "/sar/profiles/id2/fields").andRespond(withStatus(HttpStatus.NOT_FOUND));

        profiles.excludeFieldsFromProfile("id1", List.of(BigIdDsarProfileFieldDto.builder().id("f1").build(),
                BigIdDsarProfileFieldDto.builder().id("f2").build()));
        // Even an empty field list is posted, and the 404 status becomes an IllegalStateException
        // with this message.
        assertFailsWith("Unable to exclude fields from profile", () -> profiles.excludeFieldsFromProfile("id2", List.of()));
    }
}
