/*
 * Owner categories with their lowercase JSON strings; Jackson calls forValue to decode them, which
 * matches case-sensitively and returns null for unknown or null input instead of throwing.
 */
package com.norbenix.appinfrastructure.coreclient.datasource.dto;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum BigIdOwnerTypeEnum {
  IT("it"),
  BUSINESS("business");

  private final String ownerType;

  BigIdOwnerTypeEnum(final String ownerType) {
    this.ownerType = ownerType;
  }

  @JsonCreator
  public static BigIdOwnerTypeEnum forValue(final String type) {
    for (final BigIdOwnerTypeEnum ownerType : BigIdOwnerTypeEnum.values()) {
      if (ownerType.ownerType.equals(type)) {
        return ownerType;
      }
    }
    return null;
  }
}
