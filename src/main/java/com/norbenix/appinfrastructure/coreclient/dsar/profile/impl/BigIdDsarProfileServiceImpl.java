/*
 * Calls the BigID DSAR profile REST endpoints under the base API URL supplied by the assets
 * provider. Each method builds an HttpEntity with the provider's common headers, sends one request
 * through the injected RestTemplate and unwraps the response body. The methods keep no state
 * between calls, so they can be called in any order. Profile creation, lookup, deletion and
 * connection assignment throw IllegalStateException when the body is null. The profile list
 * instead falls back to an empty DTO, the field list returns the body as is, and field exclusion
 * checks only the status code.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.BigIdDsarProfileService;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource.BigIdDsarProfileAssignConnectionDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource.BigIdDsarProfileAssignConnectionsRequestDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource.BigIdDsarProfileAssingConnectionResponseDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.field.BigIdDsarProfileExcludeFieldRequestDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.field.BigIdDsarProfileFieldDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.field.BigIdDsarProfileFieldListDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile.BigIdDsarCreateProfileRequestDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile.BigIdDsarCreateProfileResponseDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile.BigIdDsarDeleteProfileResponseDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile.BigIdDsarProfileDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile.BigIdDsarProfileListDto;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * This class represents BigID Dsar profile service implementation.
 */
@Service
public class BigIdDsarProfileServiceImpl implements BigIdDsarProfileService {
    /**
     * Only profile creation writes to this logger.
     */
    private static final Logger log = LoggerFactory.getLogger(BigIdDsarProfileServiceImpl.class);

    /**
     * Sends every HTTP request made by this service.
     */
    private final RestTemplate restTemplate;
    /**
     * Supplies the base API URL and common headers, read again on each request instead of being
     * cached in this class.
     */
    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    public BigIdDsarProfileServiceImpl(final RestTemplate restTemplate, final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider) {
        this.restTemplate = restTemplate;
        this.bigIdCoreApiAssetsProvider = bigIdCoreApiAssetsProvider;
    }

    /**
     * Creates DSAR profile with defined name and attributes.
     *
     * @param name                     profile name to create.
     * @param enableCorrelationSets    flag that indicates if correlation sets should be enabled or not
     * @param enableAllDatasources     flag that indicates if all currently enabled datasources should
     *                                 be assigned to created profile
     * @return record that represents DSAR profile creation response
     */
    @Override
    public BigIdDsarCreateProfileResponseDto createDsarProfile(final String name,
                                                               final boolean enableCorrelationSets,
                                                               final boolean enableAllDatasources) {
        // The request body carries the three arguments unchanged.
        BigIdDsarCreateProfileRequestDto request = new BigIdDsarCreateProfileRequestDto(name, enableCorrelationSets, enableAllDatasources);
        HttpEntity<BigIdDsarCreateProfileRequestDto> entity = new HttpEntity<>(request, bigIdCoreApiAssetsProvider.getCommonHeaders());
        // POSTs to the collection path {base}/sar/profiles, the same path that getDsarProfiles
        // reads with GET.
        final ResponseEntity<BigIdDsarCreateProfileResponseDto> profileResponse =
                restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + "/sar/profiles",
                        HttpMethod.POST, entity, BigIdDsarCreateProfileResponseDto.class);

        // A response with no body is turned into an exception naming the profile, so callers never
        // receive null.
        final var bigIdDsarCreateProfileResponseDto = Optional.ofNullable(profileResponse.getBody())
                .orElseThrow(() -> new IllegalStateException("Failed to created DSAR profile: " + name));

        // Logs the requested name together with the id taken from the response body.
        log.info("DSAR profile {} (id={}) has been created", name, bigIdDsarCreateProfileResponseDto.getId());

        return bigIdDsarCreateProfileResponseDto;
    }

    @Override
    public BigIdDsarProfileDto getDsarProfile(final String name) {
        // {name} is a URI template variable, filled from the last argument of exchange below.
        final String url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + "/sar/profiles/{name}";
        // The profile name is passed as a URI variable, so a '#' or '?' in it is encoded into the
        // path instead of cutting it short.
        final ResponseEntity<BigIdDsarProfileDto> profileResponse =
                restTemplate.exchange(url, HttpMethod.GET,
                        new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders()), BigIdDsarProfileDto.class, name);

        // A null body is reported as the profile not being found.
        return Optional.ofNullable(profileResponse.getBody())
                .orElseThrow(() -> new IllegalStateException(String.format("DSAR Profile %s was not found", name))
                );
    }

    /**
     * Delete DSAR profile.
     *
     * @param profileId profile ID to be deleted
     * @return BigIdDsarDeleteProfileResponseDto DTO that represents DSAR profile deletion response
     */
    @Override
    public BigIdDsarDeleteProfileResponseDto deleteDsarProfile(final String profileId) {
        // Here the profile ID is appended straight into the path string, for example "p1" gives
        // {base}/sar/profiles/p1.
        final ResponseEntity<BigIdDsarDeleteProfileResponseDto> profileResponse =
                restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + "/sar/profiles/" + profileId,
                        HttpMethod.DELETE, new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders()), BigIdDsarDeleteProfileResponseDto.class);
        // A missing body becomes an IllegalStateException naming the profile ID.
        return Optional.ofNullable(profileResponse.getBody())
                .orElseThrow(() -> new IllegalStateException(String.format("Fail to delete  profile %s", profileId))
                );
    }

    /**
     * Assign DSAR profile to connections.
     *
     * @param profileId    profile ID
     * @param connections connections to be assigned to DSAR profile
     * @return BigIdDsarProfileAssingConnectionResponseDto DTO that represents DSAR profile assign connections response
     */
    @Override
    public BigIdDsarProfileAssingConnectionResponseDto assignConnectionsToProfile(final String profileId,
                                                                                  final List<BigIdDsarProfileAssignConnectionDto> connections) {
        // The profile ID goes both into the request body and into the URL path built below.
        final BigIdDsarProfileAssignConnectionsRequestDto request =
                BigIdDsarProfileAssignConnectionsRequestDto.builder()
                        .profileId(profileId)
                        .connections(connections)
                        .build();

        final HttpEntity<BigIdDsarProfileAssignConnectionsRequestDto> entity = new HttpEntity<>(request, bigIdCoreApiAssetsProvider.getCommonHeaders());
        // For profile "p1" this gives {base}/sar/profiles/p1/connections.
        final String url = bigIdCoreApiAssetsProvider.getBaseApiUrl() + "/sar/profiles/" + profileId + "/connections";
        final ResponseEntity<BigIdDsarProfileAssingConnectionResponseDto> response =
                restTemplate.exchange(url, HttpMethod.POST, entity, BigIdDsarProfileAssingConnectionResponseDto.class);
        // A null body is turned into an exception instead of being returned.
        return Optional.ofNullable(response.getBody())
                .orElseThrow(() -> new IllegalStateException(String.format("Fail to assign connections to profile %s", profileId))
                );
    }

    @Override
    public BigIdDsarProfileListDto getDsarProfiles() {
        final ResponseEntity<BigIdDsarProfileListDto> profileResponse =
                restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + "/sar/profiles",
                        HttpMethod.GET, new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders()), BigIdDsarProfileListDto.class);
        // With no body, an empty list DTO built with no fields set is returned, so callers always
        // get an object here.
        return Optional.ofNullable(profileResponse.getBody()).orElse(
                BigIdDsarProfileListDto.builder().build()
        );
    }

    @Override
    public BigIdDsarProfileFieldListDto getDsarProfileFields(final String profileId) {
        // Builds {base}/sar/config?profileId=p1&requireTotalCount=false for profile "p1", asking
        // the server not to compute a total count.
        final var builder = UriComponentsBuilder.fromHttpUrl(bigIdCoreApiAssetsProvider.getBaseApiUrl() + "/sar/config")
                .queryParam("profileId", profileId)
                .queryParam("requireTotalCount", false);
        final HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        var dsarProfileFields = restTemplate.exchange(builder.build().toUri(), HttpMethod.GET, entity, BigIdDsarProfileFieldListDto.class);
        // The body is returned without a null check, so unlike the other lookups this can return
        // null.
        return dsarProfileFields.getBody();
    }

    @Override
    public void excludeFieldsFromProfile(final String profileId,
                                         final List<BigIdDsarProfileFieldDto> fieldsToExclude) {
        // Only the field IDs are sent; fields with IDs "a" and "b" become ["a", "b"], and an empty
        // input list still posts an empty ID list.
        final List<String> excludeIds = fieldsToExclude.stream().map(BigIdDsarProfileFieldDto::getId).collect(Collectors.toList());
        final BigIdDsarProfileExcludeFieldRequestDto request = new BigIdDsarProfileExcludeFieldRequestDto(excludeIds);

        final HttpEntity<BigIdDsarProfileExcludeFieldRequestDto> entity = new HttpEntity<>(request, bigIdCoreApiAssetsProvider.getCommonHeaders());
        // The body is read as a generic JsonNode and never inspected, because only the status code
        // decides the outcome.
        final var excludeFieldsResponse = restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + "/sar/profiles/" + profileId + "/fields",
                HttpMethod.POST, entity, JsonNode.class);

        // Any 4xx or 5xx status that reaches this line is reported as an IllegalStateException.
        if (excludeFieldsResponse.getStatusCode().isError()) {
            throw new IllegalStateException("Unable to exclude fields from profile");
        }
    }
}
