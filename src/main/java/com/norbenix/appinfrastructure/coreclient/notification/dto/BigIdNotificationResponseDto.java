/*
 * The notification id the core API sends back, read by Jackson through the Lombok builder that the
 * nested class sets up.
 */
package com.norbenix.appinfrastructure.coreclient.notification.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * TPA-message response DTO: the id the core API gave the notification it stored.
 */
@Value
@Builder(toBuilder = true)
@JsonDeserialize(builder = BigIdNotificationResponseDto.BigIdNotificationResponseDtoBuilder.class)
public class BigIdNotificationResponseDto {

    /**
     * The JSON key is "_id".
     */
    @JsonProperty("_id")
    String id;

    @Override
    public String toString() {
        // Prints the id by reflection in JSON style.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    /**
     * Lombok's builder methods carry no "with" prefix, so withPrefix is set to empty to let
     * Jackson match "id" to the builder's id method.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdNotificationResponseDtoBuilder {
    }
}
