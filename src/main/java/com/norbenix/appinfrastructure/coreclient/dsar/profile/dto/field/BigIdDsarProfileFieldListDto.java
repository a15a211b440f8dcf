/*
 * The fields of one DSAR profile, read by Jackson through the Lombok builder, with an empty list
 * when the JSON has no "fields" key.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.field;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The fields of one DSAR profile, read through the Lombok builder.
 */
@Value
@Builder
@JsonDeserialize(builder = BigIdDsarProfileFieldListDto.BigIdDsarProfileFieldListDtoBuilder.class)
public class BigIdDsarProfileFieldListDto {

	/**
	 * Builder.Default gives List.of() when the key is missing; an explicit JSON null still sets
	 * null.
	 */
	@JsonProperty("fields")
	@Builder.Default
	List<BigIdDsarProfileFieldDto> fields = List.of();

	@Override
	public String toString() {
		// Prints the fields by reflection in JSON style.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}

	/**
	 * Builder methods have no prefix, and Jackson finishes by calling the Lombok builder's build
	 * method.
	 */
	@JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
	public static class BigIdDsarProfileFieldListDtoBuilder {
	}
}
