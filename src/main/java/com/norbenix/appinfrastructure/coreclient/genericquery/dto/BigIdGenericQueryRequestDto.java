/*
 * Describes the JSON body of a BigID generic query request, an outer object that wraps a single
 * query object under the key "genericQuery". Both classes are immutable Lombok values, with
 * builders whose toBuilder copies an instance so that single fields can be changed. @Jacksonized
 * makes Jackson deserialize through those builders. Both toString methods render the fields
 * reflectively in JSON style.
 */
package com.norbenix.appinfrastructure.coreclient.genericquery.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * DTO representing BigID generic query request.
 */
@Value
@AllArgsConstructor
@Builder(toBuilder = true)
@Jacksonized
public class BigIdGenericQueryRequestDto {
    /**
     * The outer object serializes to {"genericQuery": {...}}.
     */
    @JsonProperty("genericQuery")
    GenericQueryRequestDto genericQueryRequestDto;

    @Override
    public String toString() {
        // Prints this object's fields in JSON style, and the nested object prints through its own
        // toString.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    @Value
    @Builder(toBuilder = true)
    @Jacksonized
    public static class GenericQueryRequestDto {
        @JsonProperty("includeColumns")
        Set<String> includeColumns;

        @JsonProperty("customQueryString")
        String customQueryString;

        /**
         * The Java name differs from the JSON key, so the datasource value is written as
         * "dsConnection".
         */
        @JsonProperty("dsConnection")
        String datasource;

        @JsonProperty("limit")
        Integer limit;

        @JsonProperty("offset")
        Long offset;

        @JsonProperty("dbTable")
        String dbTable;

        /**
         * Only this field has NON_NULL here, so a null tree drops the key entirely, while the
         * other fields follow the mapper's own inclusion setting.
         */
        @JsonInclude(value = JsonInclude.Include.NON_NULL)
        @JsonProperty("conditionTree")
        ObjectNode conditionTree;

        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
        }
    }
}
