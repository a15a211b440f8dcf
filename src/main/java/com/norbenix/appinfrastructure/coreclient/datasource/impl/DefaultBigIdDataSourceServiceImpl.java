/*
 * Reads data source connections from the core API over HTTP, using a shared RestTemplate and a
 * provider that supplies the base URL and common headers. Both lookups send a GET with those
 * headers and unwrap the deserialized body. The single lookup also percent-encodes its path and
 * drops a returned record whose id differs from the one requested.
 */
package com.norbenix.appinfrastructure.coreclient.datasource.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.datasource.BigIdDataSourceService;
import com.norbenix.appinfrastructure.coreclient.datasource.dto.BigIdDataSourceDto;
import com.norbenix.appinfrastructure.coreclient.datasource.dto.BigIdDataSourceListResponseDto;
import com.norbenix.appinfrastructure.coreclient.datasource.dto.BigIdDatasourceResponseDto;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.Optional;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriUtils;

@Service
public class DefaultBigIdDataSourceServiceImpl implements BigIdDataSourceService {

    private final RestTemplate restTemplate;
    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    public DefaultBigIdDataSourceServiceImpl(final RestTemplate restTemplate,
                    final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider) {
        this.restTemplate = restTemplate;
        this.bigIdCoreApiAssetsProvider = bigIdCoreApiAssetsProvider;
    }

    @Override
    public BigIdDataSourceListResponseDto getDataSources() {
        HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        ResponseEntity<BigIdDataSourceListResponseDto> dataSourcesResponse =
                        restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + "/ds_connections",
                                        HttpMethod.GET,
                                        entity, BigIdDataSourceListResponseDto.class);

        // The body comes back as deserialized, and it is null when the response carries no body.
        return dataSourcesResponse.getBody();
    }

    @Override
    public Optional<BigIdDataSourceDto> findDataSourceById(final String id) {
        var path = "/ds_connections/" + id;
        // Encodes the whole path, so characters in the id that are not legal in a path, such as
        // spaces, become percent escapes; a slash in the id is kept and adds a path segment.
        var encodedPath = UriUtils.encodePath(path, StandardCharsets.UTF_8);
        // Passing a URI object rather than a string keeps RestTemplate from treating the already
        // encoded path as a template and encoding it again.
        var uri = URI.create(bigIdCoreApiAssetsProvider.getBaseApiUrl() + encodedPath);
        HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        ResponseEntity<BigIdDatasourceResponseDto> datasourceResponse = restTemplate.exchange(
                        uri,
                        HttpMethod.GET,
                        entity,
                        BigIdDatasourceResponseDto.class);

        // A null body or a null datasource turns into empty through the map steps, and the filter
        // also gives empty when the returned id is not equal to id, so callers never receive a
        // mismatched record.
        return Optional.of(datasourceResponse)
                        .map(HttpEntity::getBody)
                        .map(BigIdDatasourceResponseDto::getDatasource)
                        .filter(ds -> Objects.equals(id, ds.getId()));
    }
}
