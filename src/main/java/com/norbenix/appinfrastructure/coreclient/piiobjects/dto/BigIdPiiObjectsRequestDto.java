/*
 * Immutable request body that lists identity ids plus optional filters and paging, built with
 * Lombok and read by Jackson through that builder. Only the id list is required. Any optional
 * field left unset is dropped from the serialized JSON, so the receiver sees only the filters
 * actually given.
 */
package com.norbenix.appinfrastructure.coreclient.piiobjects.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@JsonDeserialize(builder = BigIdPiiObjectsRequestDto.BigIdPiiObjectsRequestDtoBuilder.class)
@Builder(toBuilder = true)
@Getter
@EqualsAndHashCode
public final class BigIdPiiObjectsRequestDto {

    /**
     * Lombok inserts a null check, so build() throws NullPointerException when no list was set,
     * including during Jackson deserialization. An empty list is accepted and is still written as
     * [].
     */
    @NonNull
    @JsonProperty("identityUniqueIds")
    private final List<String> identityUniqueIds;

    /**
     * NON_EMPTY omits this field when it is null or an empty string, so "" is never sent.
     */
    @JsonProperty("correlationSet")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private final String correlationSet;

    @JsonProperty("datasources")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private final List<String> datasources;

    @JsonProperty("datasourceTypes")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private final List<String> datasourceTypes;

    @JsonProperty("objectTypes")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private final List<String> objectTypes;

    /**
     * A null offset or limit is left out of the JSON entirely rather than written as null.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("offset")
    private final Integer offset;

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("limit")
    private final Integer limit;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    /**
     * Without prefix "", Jackson would look for withOffset(...)-style methods that Lombok does not
     * generate.
     */
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class BigIdPiiObjectsRequestDtoBuilder {
    }
}
