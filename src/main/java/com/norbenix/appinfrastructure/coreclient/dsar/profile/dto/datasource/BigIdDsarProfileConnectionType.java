/*
 * Connection kinds for sourceType, matched to JSON strings by constant name.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource;

public enum BigIdDsarProfileConnectionType {
    esConnection,
    dsConnection, //Data Source
}
