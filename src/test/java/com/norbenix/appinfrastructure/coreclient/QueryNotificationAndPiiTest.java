/*
 * Checks the generic query, task notification and PII object clients against the mocked core API.
 * jsonPath matchers prove that optional members left unset, or given as an empty list, are omitted
 * from the posted JSON. A last check shows that the notification request builder refuses missing
 * or null required fields.
 */
package com.norbenix.appinfrastructure.coreclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.jsonPath;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.norbenix.appinfrastructure.coreclient.genericquery.dto.BigIdGenericQueryRequestDto;
import com.norbenix.appinfrastructure.coreclient.genericquery.impl.BigIdGenericQueryServiceImpl;
import com.norbenix.appinfrastructure.coreclient.notification.BigIdTaskNotificationService;
import com.norbenix.appinfrastructure.coreclient.notification.dto.BigIdNotificationRequestDto;
import com.norbenix.appinfrastructure.coreclient.notification.impl.DefaultBigIdTaskNotificationServiceImpl;
import com.norbenix.appinfrastructure.coreclient.piiobjects.dto.BigIdPiiObjectsRequestDto;
import com.norbenix.appinfrastructure.coreclient.piiobjects.service.impl.BigIdPiiObjectsServiceImpl;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class QueryNotificationAndPiiTest extends CoreApiMock {

    private final BigIdTaskNotificationService notifications = new DefaultBigIdTaskNotificationServiceImpl(restTemplate, provider);
    /**
     * The same request is sent twice and also appears in the expected error message, which embeds
     * its string form.
     */
    private final BigIdNotificationRequestDto notification = BigIdNotificationRequestDto.builder()
            .appDisplayName("Tagger").owner("ada").subject("Done").message("3 tags").build();

    @Test
    void executeGenericQueryPostsTheQueryAndReadsTheRows() {
        // The nested request is posted under 'genericQuery', and the DTO's datasource goes out as
        // 'dsConnection'. The includeColumns set becomes a JSON array, and limit and offset are
        // sent as given.
        expect(POST, "/generic-ds-queries", "{'genericQuery':{'dsConnection':'crm','dbTable':'customers',"
                + "'includeColumns':['email'],'limit':2,'offset':1}}")
                .andExpect(jsonPath("$.genericQuery.conditionTree").doesNotExist())
                .andRespond(json("{'rows':[{'email':'ann@example.com'}]}"));

        // This implementation takes the provider first and the RestTemplate second, the reverse of
        // the other services here.
        var rows = new BigIdGenericQueryServiceImpl(provider, restTemplate).executeGenericQuery(BigIdGenericQueryRequestDto.builder()
                .genericQueryRequestDto(BigIdGenericQueryRequestDto.GenericQueryRequestDto.builder().datasource("crm")
                        .dbTable("customers").includeColumns(Set.of("email")).limit(2).offset(1L).build()).build()).getRows();

        // Each row is read as a map of column name to value.
        assertEquals(List.of(Map.of("email", "ann@example.com")), rows);
    }

    @Test
    void sendNotificationPostsItWithItsDefaultsAndThrowsOnNoBody() {
        // The DTO's message is sent as 'text'. appId, never set, goes out as 'N/A', and initiator
        // as an empty string.
        expect(POST, "/tasks/tpa-notifications", "{'appDisplayName':'Tagger','appId':'N/A','owner':'ada',"
                + "'initiator':'','subject':'Done','text':'3 tags'}").andRespond(json("{'_id':'n1'}"));
        expect(POST, "/tasks/tpa-notifications").andRespond(withSuccess());

        assertEquals("n1", notifications.sendNotification(notification).getId());
        var error = assertThrows(IllegalStateException.class, () -> notifications.sendNotification(notification));
        // A reply with no body throws, and the message embeds the request's string form.
        assertEquals("Notification was not sent: " + notification + ".", error.getMessage());
    }

    @Test
    void notificationRequestRequiresItsFields() {
        // Without an owner, build() throws NullPointerException. The builder is then reused with
        // an owner but with appId explicitly null, which also fails, so the 'N/A' default applies
        // only when appId is never set.
        var builder = BigIdNotificationRequestDto.builder().appDisplayName("Tagger").subject("Done").message("text");
        assertThrows(NullPointerException.class, builder::build);
        assertThrows(NullPointerException.class, () -> builder.owner("ada").appId(null).build());
    }

    @Test
    void findAllPiiObjectsPostsOnlyTheGivenCriteria() {
        // Only identityUniqueIds and offset must be posted. The empty datasources list and the
        // unset limit are left out, while offset 0 is still sent.
        expect(POST, "/pii-records/grouped-by-objects", "{'identityUniqueIds':['id-1'],'offset':0}")
                .andExpect(jsonPath("$.datasources").doesNotExist())
                .andExpect(jsonPath("$.limit").doesNotExist())
                .andRespond(json("{'objects':[{'fullyQualifiedObjectName':'crm.customers','datasource':'crm','objectType':'rdb'}]}"));

        // The reply lists objects with their fully qualified name, data source and object type.
        var objects = new BigIdPiiObjectsServiceImpl(restTemplate, provider).findAllPiiObjects(BigIdPiiObjectsRequestDto
                .builder().identityUniqueIds(List.of("id-1")).datasources(List.of()).offset(0).build()).getObjects();

        assertEquals("crm.customers", objects.get(0).getFullyQualifiedObjectName());
    }
}
