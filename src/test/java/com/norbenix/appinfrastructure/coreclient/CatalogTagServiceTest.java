/*
 * Checks each catalog tag service call against canned core API answers: the method, path, query
 * and, where given, the JSON body expected, then what the service reads back. Query values are
 * expected encoded once, and blank or null arguments drop the query altogether.
 */
package com.norbenix.appinfrastructure.coreclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdListTagAssigmentDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdListTagDetachmentDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdTagRequestDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdTagType;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.service.BigIdCatalogTagService;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.service.impl.BigIdCatalogTagServiceImpl;
import com.norbenix.appinfrastructure.coreclient.common.BigIdListRequestDto;

import java.util.List;

import org.junit.jupiter.api.Test;

class CatalogTagServiceTest extends CoreApiMock {

    /**
     * Built directly on the mocked RestTemplate and provider from the base class.
     */
    private final BigIdCatalogTagService tags = new BigIdCatalogTagServiceImpl(restTemplate, provider);

    @Test
    void getAllTagsFiltersByTypeOnlyWhenOneIsGiven() {
        // The filter value type=SYSTEM is sent as one encoded query value, with = as %3D.
        expect(GET, "/data-catalog/tags?filter=type%3DSYSTEM")
                .andRespond(json("{'data':[{'id':'t1','name':'Secret','type':'SYSTEM'}]}"));
        // The reply to the null-type call: with no type there is no query string at all.
        expect(GET, "/data-catalog/tags").andRespond(json("{'data':[]}"));

        var systemTags = tags.getAllTags(BigIdTagType.SYSTEM).getData();
        assertEquals("Secret", systemTags.get(0).getName());
        assertEquals(BigIdTagType.SYSTEM, systemTags.get(0).getType());
        assertEquals(List.of(), tags.getAllTags(null).getData());
    }

    @Test
    void getAllTagPairsSendsOnlyANonBlankSearch() {
        // Replies to four calls in order: "cust", null, two spaces, then "R&D #1+".
        expect(GET, "/data-catalog/tags/all-pairs?search=cust")
                .andRespond(json("{'data':[{'objectName':'crm.customers','tagId':'t1','tagName':'Secret'}]}"));
        // Null and a blank search both send the bare path, so two identical expectations are
        // needed.
        expect(GET, "/data-catalog/tags/all-pairs").andRespond(json("{'data':[]}"));
        expect(GET, "/data-catalog/tags/all-pairs").andRespond(json("{'data':[]}"));
        // Each special character is encoded once: & as %26, space as %20, # as %23, + as %2B.
        expect(GET, "/data-catalog/tags/all-pairs?search=R%26D%20%231%2B").andRespond(json("{'data':[]}"));

        var pair = tags.getAllTagPairs("cust").getData().get(0);
        assertEquals(List.of("crm.customers", "Secret"), List.of(pair.getObjectName(), pair.getTagName()));
        assertEquals(0, tags.getAllTagPairs(null).getData().size());
        assertEquals(0, tags.getAllTagPairs("  ").getData().size());
        assertEquals(0, tags.getAllTagPairs("R&D #1+").getData().size());
    }

    @Test
    void assignTagsPostsEveryAssignmentInOneCall() {
        // Both assignments go in one POST under "data"; the first has no fieldName in the expected
        // body, and the reply lists only t1.
        expect(POST, "/data-catalog/manual-fields/tags", "{'data':[{'tagId':'t1','objectName':'crm.customers'},"
                + "{'tagId':'t2','objectName':'crm.customers','fieldName':'email'}]}")
                .andRespond(json("{'status':'attached','data':[{'tagId':'t1','objectName':'crm.customers'}]}"));

        // The generic type is given explicitly so the builder yields a list request of assignment
        // DTOs.
        var response = tags.assignTags(BigIdListRequestDto.<BigIdListTagAssigmentDto>builder().data(List.of(
                BigIdListTagAssigmentDto.builder().tagId("t1").objectName("crm.customers").build(),
                BigIdListTagAssigmentDto.builder().tagId("t2").objectName("crm.customers").fieldName("email").build())).build());

        assertEquals("attached", response.getStatus());
        assertEquals("t1", response.getData().get(0).getTagId());
    }

    @Test
    void detachTagsSendsTheListInTheBodyOfADelete() {
        // The detachment list travels in the body of a DELETE request, in the same "data" wrapper
        // as an assignment.
        expect(DELETE, "/data-catalog/manual-fields/tags", "{'data':[{'tagId':'t1','objectName':'crm.customers'}]}")
                .andRespond(json("{'status':'detached','data':[{'tagId':'t1','objectName':'crm.customers'}]}"));

        var response = tags.detachTags(BigIdListRequestDto.<BigIdListTagDetachmentDto>builder().data(List.of(
                BigIdListTagDetachmentDto.builder().tagId("t1").objectName("crm.customers").build())).build());

        assertEquals("crm.customers", response.getData().get(0).getObjectName());
    }

    @Test
    void getTagByIdReadsOneTag() {
        // The reply is the tag itself, with no "data" wrapper around it.
        expect(GET, "/data-catalog/tags/t1").andRespond(json("{'id':'t1','name':'Secret','type':'USER'}"));

        assertEquals("Secret", tags.getTagById("t1").getName());
    }

    @Test
    void createTagPostsTheTagAndReadsTheListWrapper() {
        // The request body carries the name and type, and the reply wraps the created tag in a
        // one-element list under "data".
        expect(POST, "/data-catalog/tags", "{'name':'PII','type':'USER'}")
                .andRespond(json("{'data':[{'id':'t9','name':'PII','type':'USER'}]}"));

        var created = tags.createTag(BigIdTagRequestDto.builder().name("PII").type(BigIdTagType.USER).build());

        // The created tag is read from index 0 of that list.
        assertEquals("t9", created.getData().get(0).getId());
    }

    @Test
    void deleteTagByIdDeletesThatTag() {
        // The reply carries the status together with the id and name of the deleted tag.
        expect(DELETE, "/data-catalog/tags/t1").andRespond(json("{'status':'deleted','id':'t1','name':'PII'}"));

        assertEquals("deleted", tags.deleteTagById("t1").getStatus());
    }

    @Test
    void updateTagNamePutsTheNewName() {
        // The body holds only the new name; the id goes in the path, and no type is sent.
        expect(PUT, "/data-catalog/tags/t1", "{'name':'Customer'}")
                .andRespond(json("{'status':'updated','id':'t1','name':'Customer'}"));

        assertEquals("Customer", tags.updateTagName("t1", "Customer").getName());
    }
}
