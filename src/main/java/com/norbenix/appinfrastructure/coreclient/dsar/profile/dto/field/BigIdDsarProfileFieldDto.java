/*
 * Immutable value object for one profile field record read from JSON: Jackson builds it through
 * the Lombok builder, with each JSON key mapped to a field by its annotation. It also offers a
 * schema-qualified table name and a JSON-style text dump.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.field;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Value makes every field private and final with a getter, so instances cannot change after the
 * builder's build call.
 */
@Value
@Builder
@JsonDeserialize(builder = BigIdDsarProfileFieldDto.BigIdDsarProfileFieldDtoBuilder.class)
public class BigIdDsarProfileFieldDto {

	@JsonProperty("_id")
	String id;

	@JsonProperty("field_name")
	String name;

	@JsonProperty("fully_qualified_name")
	String fullyQualifiedName;

	@JsonProperty("schema")
	String schema;

	@JsonProperty("table")
	String table;

	@JsonProperty("attribute_name")
	String attributeName;

	@JsonProperty("attribute_type")
	String attribute_type;

	@JsonProperty("category")
	String category;

	@JsonProperty("correlation_id")
	String correlationid;

	@JsonProperty("data_source")
	String dataSource;

	@JsonProperty("field_friendly_name")
	String fieldFriendlyName;

	@JsonProperty("field_name_lower")
	String fieldNameLowercase;

	/**
	 * A primitive boolean that the builder never sets stays false, so a JSON key missing here
	 * reads the same as an explicit false.
	 */
	@JsonProperty("is_included_in_proximity_category")
	boolean isIncludedInProximityCategory;

	@JsonProperty("is_included_in_report")
	boolean isIncludedInReport;

	@JsonProperty("is_primary")
	boolean isPrimary;

	@JsonProperty("mask_it")
	boolean maskIt;

	@JsonProperty("mask_operation")
	String maskOperation;

	@JsonProperty("purpose_of_use")
	String purposeOfUse;

	@JsonProperty("sample_values")
	String sampleValues;

	public String getFullTableName() {
		// For example, schema "hr" and table "staff" give "hr.staff"; a null part is written as
		// the text "null".
		return schema + "." + table;
	}

	@Override
	public String toString() {
		// Reflection picks up every field, sample values included.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}

	// Builder setters carry no "with" prefix, so Jackson must be told to use the bare names
	@JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
	public static class BigIdDsarProfileFieldDtoBuilder {
	}
}
