package com.norbenix.appinfrastructure.coreclient.common;

import org.springframework.http.HttpHeaders;

/**
 * Supplies what every core API call needs; the services read it on each call. An application
 * provides its own implementation, marked as primary over the failing default.
 */
public interface BigIdCoreApiAssetsProvider {

    /**
     * Headers sent with every request, such as the authorization token.
     */
    HttpHeaders getCommonHeaders();

    /**
     * Base URL of the core API, without a trailing slash; each service appends its path.
     */
    String getBaseApiUrl();
}
