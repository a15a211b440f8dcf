package com.norbenix.appinfrastructure.coreclient.common;

/**
 * Provides field name or meta information.
 */
public interface HasColumnName {

    /**
     * Returns the field name or meta information an implementor maps to.
     */
    String getColumnName();
}
