/*
 * Fallback provider whose two methods both throw UnsupportedOperationException with a shared
 * message. Any caller that reaches the core services fails at once, until another implementation
 * of the interface supplies common headers and a base URL.
 */
package com.norbenix.appinfrastructure.coreclient.common.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;

import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;

@Service
public class DefaultBigIdCoreApiAssetsProvider implements BigIdCoreApiAssetsProvider {

    public static final String UNSUPPORTED_OPERATION_MESSAGE = "If you see this message - you are trying to use BigId Core Services. " +
            "Please override BigIdCoreApiAssetsProvider interface to be able to use the services.";

    @Override
    public HttpHeaders getCommonHeaders() {
        throw new UnsupportedOperationException(UNSUPPORTED_OPERATION_MESSAGE);
    }

    @Override
    public String getBaseApiUrl() {
        throw new UnsupportedOperationException(UNSUPPORTED_OPERATION_MESSAGE);
    }
}
