/*
 * Checks the correlation-set and data-source clients against the mocked core API. List reads
 * unwrap a named array, and lookups by id give an empty Optional in several cases: a reply with no
 * body, a reply without the wrapping member, a record lacking '_id', or a record whose '_id'
 * differs from the id asked for. It also checks the lookup of a data-source type by its wire name.
 */
package com.norbenix.appinfrastructure.coreclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.norbenix.appinfrastructure.coreclient.correlationset.BigIdCorrelationSetService;
import com.norbenix.appinfrastructure.coreclient.correlationset.impl.DefaultBigIdCorrelationSetServiceImpl;
import com.norbenix.appinfrastructure.coreclient.datasource.BigIdDataSourceService;
import com.norbenix.appinfrastructure.coreclient.datasource.BigIdDataSourceTypeEnum;
import com.norbenix.appinfrastructure.coreclient.datasource.dto.BigIdOwnerTypeEnum;
import com.norbenix.appinfrastructure.coreclient.datasource.impl.DefaultBigIdDataSourceServiceImpl;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class CorrelationSetAndDataSourceTest extends CoreApiMock {

    /**
     * Both services share the base class's mocked restTemplate and provider, so every expectation
     * below serves either of them.
     */
    private final BigIdCorrelationSetService correlationSets = new DefaultBigIdCorrelationSetServiceImpl(restTemplate, provider);
    private final BigIdDataSourceService dataSources = new DefaultBigIdDataSourceServiceImpl(restTemplate, provider);

    @Test
    void getCorrelationSetsReadsTheListWithItsColumns() {
        // The list comes wrapped in 'id_connections', and each record's id is under '_id'.
        // Attributes keep their column name and type as plain strings.
        expect(GET, "/id_connections").andRespond(json("{'id_connections':[{'_id':'cs1','name':'customers',"
                + "'attributes':[{'columnName':'email','columnType':'string'}]}]}"));

        var set = correlationSets.getCorrelationSets().orElseThrow().getCorrelationSets().get(0);
        assertEquals("customers", set.getName());
        assertEquals("string", set.getAttributes().get(0).getColumnType());
    }

    @Test
    void findCorrelationSetByIdIsEmptyWithoutARecordOrItsId() {
        // The four replies trace the lookup. cs1 is a wrapped record whose '_id' matches. cs2 is
        // an empty object. cs3 is a record without an '_id'. cs4 is a 200 with no body. Only cs1
        // yields a value.
        expect(GET, "/id_connections/cs1").andRespond(json("{'id_connection':{'_id':'cs1','name':'customers'}}"));
        expect(GET, "/id_connections/cs2").andRespond(json("{}"));
        expect(GET, "/id_connections/cs3").andRespond(json("{'id_connection':{'name':'no id'}}"));
        expect(GET, "/id_connections/cs4").andRespond(withSuccess());

        assertEquals("customers", correlationSets.findCorrelationSetById("cs1").orElseThrow().getName());
        assertEquals(Optional.empty(), correlationSets.findCorrelationSetById("cs2"));
        assertEquals(Optional.empty(), correlationSets.findCorrelationSetById("cs3"));
        assertEquals(Optional.empty(), correlationSets.findCorrelationSetById("cs4"));
    }

    @Test
    void getDataSourcesReadsOwnerTypesAndUnknownOnesAsNull() {
        // The second item's ownerType 'partner' is no known owner type. It is read as null instead
        // of failing the whole list.
        expect(GET, "/ds_connections").andRespond(json("{'ds_connections':[{'_id':'ds1','name':'crm','type':'rdb-mysql',"
                + "'ownerType':'business'},{'_id':'ds2','ownerType':'partner'}]}"));

        var list = dataSources.getDataSources().getDataSources();
        assertEquals("crm", list.get(0).getName());
        assertEquals(BigIdOwnerTypeEnum.BUSINESS, list.get(0).getOwnerType());
        assertNull(list.get(1).getOwnerType());
    }

    @Test
    void findDataSourceByIdEncodesTheIdAndKeepsOnlyThatId() {
        // The id "hr files?" goes out percent-encoded as hr%20files%3F, so the '?' is not taken as
        // the start of a query. The reply's '_id' equals the raw id, so the record is kept.
        expect(GET, "/ds_connections/hr%20files%3F").andRespond(json("{'ds_connection':{'_id':'hr files?','name':'hr'}}"));
        // The reply describes ds2 for a ds1 request, so the service drops it and gives an empty
        // Optional.
        expect(GET, "/ds_connections/ds1").andRespond(json("{'ds_connection':{'_id':'ds2'}}"));
        expect(GET, "/ds_connections/ds3").andRespond(json("{}"));

        assertEquals("hr", dataSources.findDataSourceById("hr files?").orElseThrow().getName());
        assertEquals(Optional.empty(), dataSources.findDataSourceById("ds1"));
        assertEquals(Optional.empty(), dataSources.findDataSourceById("ds3"));
    }

    @Test
    void dataSourceTypeComesFromItsWireNameAndAnUnknownNameThrows() {
        assertEquals(BigIdDataSourceTypeEnum.SHAREPOINT_ONLINE, BigIdDataSourceTypeEnum.getByName("sharepoint-online"));
        // Unlike BigIdRuleType.forValue, getByName throws IllegalArgumentException for a name it
        // does not know, here "SHAREPOINT". The exact message is asserted, so changing its wording
        // breaks this test.
        var error = assertThrows(IllegalArgumentException.class, () -> BigIdDataSourceTypeEnum.getByName("SHAREPOINT"));
        assertEquals("No data source type in the BigIdDataSourceTypeEnum enumerator registered for name: SHAREPOINT", error.getMessage());
    }
}
