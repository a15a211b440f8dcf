/*
 * Finds one third-party-app record by name. It fetches the whole list from the core API with a
 * single GET and keeps the first entry whose tpa_name equals the given name. The base URL and
 * headers come from the shared assets provider, so each call uses whatever the provider returns at
 * that moment.
 */
package com.norbenix.appinfrastructure.coreclient.tpa.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.tpa.BigIdTpaService;
import com.norbenix.appinfrastructure.coreclient.tpa.dto.BigIdTpaResponseDto;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
@RequiredArgsConstructor
public class DefaultBigIdTpaServiceImpl implements BigIdTpaService {

    static final String TPA_PATH = "/tpa";

    private final RestTemplate restTemplate;
    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    @Override
    public Optional<BigIdTpaResponseDto> getCurrentTpa(final String applicationName) {
        HttpEntity<?> entity = new HttpEntity<>(this.bigIdCoreApiAssetsProvider.getCommonHeaders());

        ResponseEntity<List<BigIdTpaResponseDto>> response = this.restTemplate.exchange(
                this.bigIdCoreApiAssetsProvider.getBaseApiUrl() + TPA_PATH,
                HttpMethod.GET, entity,
                new ParameterizedTypeReference<List<BigIdTpaResponseDto>>() {
                });

        // A null body becomes empty. A null applicationName only matches entries whose name is
        // also null, because Objects.equals treats two nulls as equal. If several entries share a
        // name, the first one in list order wins.
        return Optional.of(response).map(HttpEntity::getBody).flatMap(tpas ->
                tpas.stream().filter(tpa -> Objects.equals(applicationName, tpa.getTpaName())).findFirst()
        );
    }
}
