package com.norbenix.appinfrastructure.coreclient.genericquery;

import com.norbenix.appinfrastructure.coreclient.genericquery.dto.BigIdGenericQueryRequestDto;
import com.norbenix.appinfrastructure.coreclient.genericquery.dto.BigIdGenericQueryResponseDto;

/**
 * Defines a single operation that sends a generic query request and returns its response.
 */
public interface BigIdGenericQueryService {

    /**
     * Executes generic query request.
     *
     * @param genericQueryRequest  generic query request
     * @return  generic query response
     */
    BigIdGenericQueryResponseDto executeGenericQuery(BigIdGenericQueryRequestDto genericQueryRequest);
}
