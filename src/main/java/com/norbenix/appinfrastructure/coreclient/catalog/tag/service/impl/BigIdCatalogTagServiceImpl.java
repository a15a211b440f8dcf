/*
 * Calls the core system's data catalog tag endpoints over HTTP with the injected RestTemplate and
 * returns each response body as the matching DTO. Every method builds the URL from the provider's
 * base API URL plus one of the path constants, wraps the provider's common headers (and a request
 * body, where there is one) in an HttpEntity, and calls exchange. The class holds no mutable
 * state. Its only state is the two collaborators from the constructor, and the methods can be
 * called in any order.
 */
package com.norbenix.appinfrastructure.coreclient.catalog.tag.service.impl;

import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdListTagAssigmentDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdListTagDetachmentDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdListTagDetachmentResponseDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdListTagPairResponseDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdListTagsResponseDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdSingleTagLinkResponseDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdSingleTagResponseDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdSingleUpdateTagResponseDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdTagRequestDto;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.dto.BigIdTagType;
import com.norbenix.appinfrastructure.coreclient.catalog.tag.service.BigIdCatalogTagService;
import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.common.BigIdListRequestDto;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriUtils;

/**
 * Default implementation of core tag rest client.
 */
@Service
public class BigIdCatalogTagServiceImpl implements BigIdCatalogTagService {

    /**
     * The manual-fields path serves both assignTags (POST) and detachTags (DELETE), so only the
     * HTTP method tells those two calls apart.
     */
    public static final String DATA_CATALOG_MANUAL_FIELDS_TAGS_URL = "/data-catalog/manual-fields/tags";
    public static final String DATA_CATALOG_TAGS_URL = "/data-catalog/tags";
    public static final String ALL_PAIRS_URL = "/all-pairs";
    /**
     * Resolves to "/data-catalog/tags/all-pairs".
     */
    public static final String DATA_CATALOG_TAGS_ALL_PAIRS_URL = DATA_CATALOG_TAGS_URL + ALL_PAIRS_URL;

    /**
     * Rest template.
     */
    private final RestTemplate restTemplate;

    /**
     * Supplies the base URL and the common headers. Both are asked for again on every call rather
     * than kept here.
     */
    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    @Override
    public BigIdListTagsResponseDto getAllTags(BigIdTagType type) {
        // A null type gives an empty suffix, so every tag is requested. Otherwise the type's
        // toString is appended unencoded by this code, e.g. type X gives
        // ".../data-catalog/tags?filter=type=X".
        final String filter = Optional.ofNullable(type).map(tagType -> "?filter=type=" + tagType).orElse("");

        // GET requests carry only the headers and no body.
        final HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        final ResponseEntity<BigIdListTagsResponseDto> response = restTemplate.exchange(
                bigIdCoreApiAssetsProvider.getBaseApiUrl() + DATA_CATALOG_TAGS_URL + filter, HttpMethod.GET, entity,
                BigIdListTagsResponseDto.class);

        // The body is returned as is and is null when the response carries none.
        return response.getBody();
    }

    /**
     * Example: search "pii & gdpr" gives
     * ".../data-catalog/tags/all-pairs?search=pii%20%26%20gdpr", while search "   " gives the bare
     * all-pairs URL.
     */
    @Override
    public BigIdListTagPairResponseDto getAllTagPairs(String search) {
        // Null, empty or whitespace-only search omits the parameter entirely. The value is
        // percent-encoded, so characters such as '&', '#' or '+' stay part of the search.
        final String filter = Optional.ofNullable(search).filter(StringUtils::isNoneBlank)
                .map(s -> "?search=" + UriUtils.encode(s, StandardCharsets.UTF_8)).orElse("");

        final HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        // A ready URI is passed so RestTemplate does not encode the encoded search a second time.
        final ResponseEntity<BigIdListTagPairResponseDto> response =
                restTemplate.exchange(URI.create(bigIdCoreApiAssetsProvider.getBaseApiUrl() + DATA_CATALOG_TAGS_ALL_PAIRS_URL + filter),
                        HttpMethod.GET, entity, BigIdListTagPairResponseDto.class);

        return response.getBody();
    }

    @Override
    public BigIdSingleTagLinkResponseDto assignTags(BigIdListRequestDto<BigIdListTagAssigmentDto> assignTagRequestDto) {

        // The whole list request is serialized as the POST body.
        final HttpEntity<?> entity = new HttpEntity<>(assignTagRequestDto, bigIdCoreApiAssetsProvider.getCommonHeaders());
        final ResponseEntity<BigIdSingleTagLinkResponseDto> response =
                restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + DATA_CATALOG_MANUAL_FIELDS_TAGS_URL,
                        HttpMethod.POST, entity, BigIdSingleTagLinkResponseDto.class);

        return response.getBody();
    }

    @Override
    public BigIdListTagDetachmentResponseDto detachTags(
            BigIdListRequestDto<BigIdListTagDetachmentDto> detachTagRequestDto) {

        // The detachment list goes in the body of the DELETE rather than in the URL, on the same
        // path that assignTags posts to.
        final HttpEntity<?> entity = new HttpEntity<>(detachTagRequestDto, bigIdCoreApiAssetsProvider.getCommonHeaders());
        final ResponseEntity<BigIdListTagDetachmentResponseDto> response =
                restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + DATA_CATALOG_MANUAL_FIELDS_TAGS_URL,
                        HttpMethod.DELETE, entity, BigIdListTagDetachmentResponseDto.class);

        return response.getBody();
    }

    @Override
    public BigIdSingleTagResponseDto getTagById(String id) {

        final HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        // The id is appended after "/" without encoding, so a null id produces a path ending in
        // "/null".
        final ResponseEntity<BigIdSingleTagResponseDto> response = restTemplate.exchange(
                bigIdCoreApiAssetsProvider.getBaseApiUrl() + DATA_CATALOG_TAGS_URL + "/" + id, HttpMethod.GET, entity,
                BigIdSingleTagResponseDto.class);

        return response.getBody();
    }


    @Override
    public BigIdListTagsResponseDto createTag(BigIdTagRequestDto tag) {

        // The new tag is posted to the collection path. The reply is mapped to the list DTO, not
        // to a single-tag DTO.
        final HttpEntity<?> entity = new HttpEntity<>(tag, bigIdCoreApiAssetsProvider.getCommonHeaders());
        final ResponseEntity<BigIdListTagsResponseDto> response = restTemplate.exchange(
                bigIdCoreApiAssetsProvider.getBaseApiUrl() + DATA_CATALOG_TAGS_URL, HttpMethod.POST, entity,
                BigIdListTagsResponseDto.class);

        return response.getBody();
    }


    @Override
    public BigIdSingleUpdateTagResponseDto deleteTagById(String id) {

        // Same "/data-catalog/tags/{id}" path as getTagById, with no body. Only the HTTP method
        // differs.
        final HttpEntity<?> entity = new HttpEntity<>(bigIdCoreApiAssetsProvider.getCommonHeaders());
        final ResponseEntity<BigIdSingleUpdateTagResponseDto> response =
                restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + DATA_CATALOG_TAGS_URL + "/" + id,
                        HttpMethod.DELETE, entity, BigIdSingleUpdateTagResponseDto.class);

        return response.getBody();
    }


    @Override
    public BigIdSingleUpdateTagResponseDto updateTagName(String id, String tagName) {

        // Only the name is set, and every other field keeps its builder default.
        final BigIdTagRequestDto tagRequestDto = BigIdTagRequestDto.builder().name(tagName).build();
        final HttpEntity<?> entity = new HttpEntity<>(tagRequestDto, bigIdCoreApiAssetsProvider.getCommonHeaders());
        // The rename is a PUT to the tag's own path, the same path that getTagById reads and
        // deleteTagById deletes.
        final ResponseEntity<BigIdSingleUpdateTagResponseDto> response =
                restTemplate.exchange(bigIdCoreApiAssetsProvider.getBaseApiUrl() + DATA_CATALOG_TAGS_URL + "/" + id,
                        HttpMethod.PUT, entity, BigIdSingleUpdateTagResponseDto.class);

        return response.getBody();
    }

    /**
     * Constructor.
     */
    public BigIdCatalogTagServiceImpl(final RestTemplate restTemplate,
                                      final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider) {
        // Both collaborators are stored once here and shared by every request method.
        this.restTemplate = restTemplate;
        this.bigIdCoreApiAssetsProvider = bigIdCoreApiAssetsProvider;
    }
}
