package com.norbenix.appinfrastructure.coreclient.datasource;

import com.norbenix.appinfrastructure.coreclient.datasource.dto.BigIdDataSourceDto;
import com.norbenix.appinfrastructure.coreclient.datasource.dto.BigIdDataSourceListResponseDto;

import java.util.Optional;

/**
 * Read-only access to the data source definitions held by the core API.
 */
public interface BigIdDataSourceService {

    /**
     * Get the list of data sources defined in the BigId application.
     *
     * @return data sources information.
     */
    BigIdDataSourceListResponseDto getDataSources();

    /**
     * Returns the data source with the given id, or an empty Optional if none is found.
     */
    Optional<BigIdDataSourceDto> findDataSourceById(String id);
}
