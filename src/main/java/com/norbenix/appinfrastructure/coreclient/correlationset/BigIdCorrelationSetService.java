/*
 * Declares lookups of correlation sets: the whole list in one wrapper, or a single set found by
 * id.
 */
package com.norbenix.appinfrastructure.coreclient.correlationset;

import com.norbenix.appinfrastructure.coreclient.correlationset.dto.BigIdCorrelationSetDto;
import com.norbenix.appinfrastructure.coreclient.correlationset.dto.BigIdCorrelationSetListResponseDto;

import java.util.Optional;

public interface BigIdCorrelationSetService {

    Optional<BigIdCorrelationSetListResponseDto> getCorrelationSets();

    Optional<BigIdCorrelationSetDto> findCorrelationSetById(String id);
}
