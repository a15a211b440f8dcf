package com.norbenix.appinfrastructure.coreclient.catalog.tag.dto;

/**
 * Type of a catalog tag. The constant's name is its wire text, both in JSON and in the
 * "?filter=type=" query of the tag list.
 */
public enum BigIdTagType {
    /**
     * Renaming a constant changes its wire text in JSON and in the type filter.
     */
    USER,
    SYSTEM
}
