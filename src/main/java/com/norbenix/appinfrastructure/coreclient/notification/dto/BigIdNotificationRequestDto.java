/*
 * Immutable request body for a task notification, built with a Lombok builder that Jackson also
 * uses when reading JSON. Every field is non-null. The builder applies defaults for the app id and
 * the initiator, and the message field is sent under the JSON key "text".
 */
package com.norbenix.appinfrastructure.coreclient.notification.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * TPA-message request DTO.
 */
@Value
@Builder(toBuilder = true)
@JsonDeserialize(builder = BigIdNotificationRequestDto.BigIdNotificationRequestDtoBuilder.class)
public class BigIdNotificationRequestDto {

    @JsonProperty("appDisplayName")
    @NonNull
    String appDisplayName;

    /**
     * Left unset, the builder fills in "N/A"; an explicit null makes build() throw
     * NullPointerException.
     */
    @JsonProperty("appId")
    @NonNull
    @Builder.Default
    String appId = "N/A";

    @JsonProperty("owner")
    @NonNull
    String owner;

    @JsonProperty("initiator")
    @NonNull
    @Builder.Default
    String initiator = "";

    @JsonProperty("subject")
    @NonNull
    String subject;

    /**
     * The Java name differs from the wire name, so renaming either breaks the JSON mapping.
     */
    @JsonProperty("text")
    @NonNull
    String message;

    @Override
    public String toString() {
        // Prints every field as a JSON-style string; the notification service puts this into its
        // failure message.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    /**
     * An empty prefix lets Jackson call the builder's field-named setters, such as
     * appDisplayName(...).
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static class BigIdNotificationRequestDtoBuilder {
    }
}
