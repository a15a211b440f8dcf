package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.field;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Value;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Body of a field exclusion: the ids of the profile fields to exclude.
 */
@Value
public class BigIdDsarProfileExcludeFieldRequestDto {

	@JsonProperty("fieldIds")
	List<String> fieldIds;

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}
}
