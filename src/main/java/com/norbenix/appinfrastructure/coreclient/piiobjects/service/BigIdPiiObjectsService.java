/*
 * Declares the lookup that sends a PII objects request and returns the matching objects as one
 * list response.
 */
package com.norbenix.appinfrastructure.coreclient.piiobjects.service;

import com.norbenix.appinfrastructure.coreclient.piiobjects.dto.BigIdListPiiObjectResponseDto;
import com.norbenix.appinfrastructure.coreclient.piiobjects.dto.BigIdPiiObjectsRequestDto;

public interface BigIdPiiObjectsService {
    BigIdListPiiObjectResponseDto findAllPiiObjects(final BigIdPiiObjectsRequestDto bigIdObjectRequestDto);
}
