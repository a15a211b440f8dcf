/*
 * Reads system users from the core API through the injected RestTemplate, using the base URL and
 * common headers from the assets provider. The list call reads a bare JSON array and wraps it in
 * an immutable list DTO. The single-user call reads an envelope and unwraps its system_user field
 * into an Optional, logging when nothing comes back.
 */
package com.norbenix.appinfrastructure.coreclient.user.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.user.BigIdUserService;
import com.norbenix.appinfrastructure.coreclient.user.dto.BigIdListSystemUsersResponseDto;
import com.norbenix.appinfrastructure.coreclient.user.dto.BigIdSingleSystemUserResponseDto;
import com.norbenix.appinfrastructure.coreclient.user.dto.BigIdSystemUserResponseDto;

import java.util.List;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.val;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
@RequiredArgsConstructor
public class BigIdUserServiceImpl implements BigIdUserService {
    private static final Logger log = LoggerFactory.getLogger(BigIdUserServiceImpl.class);
    public static final String SYSTEM_USERS_PATH = "/system_users";
    private final RestTemplate restTemplate;
    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    @Override
    public BigIdListSystemUsersResponseDto getUsers() {
        val systemUsersResponse = restTemplate.exchange(this.bigIdCoreApiAssetsProvider.getBaseApiUrl() + SYSTEM_USERS_PATH,
                HttpMethod.GET,
                new HttpEntity<>(this.bigIdCoreApiAssetsProvider.getCommonHeaders()),
                BigIdSystemUserResponseDto[].class);

        // A null body is replaced by an empty array, so callers get an empty users list and never
        // null. List.of copies the array into an unmodifiable list but throws NullPointerException
        // if any element is null.
        val systemUsers = Optional.ofNullable(systemUsersResponse.getBody()).orElse(new BigIdSystemUserResponseDto[0]);
        return BigIdListSystemUsersResponseDto.builder().users(List.of(systemUsers)).build();
    }

    @Override
    public Optional<BigIdSystemUserResponseDto> getUserById(final String userId) {
        // the id is passed as a URI variable so that it gets encoded as a single path segment
        val systemUsersResponse = restTemplate.exchange(this.bigIdCoreApiAssetsProvider.getBaseApiUrl() + SYSTEM_USERS_PATH + "/{userId}",
                HttpMethod.GET,
                new HttpEntity<>(this.bigIdCoreApiAssetsProvider.getCommonHeaders()),
                BigIdSingleSystemUserResponseDto.class,
                userId);

        // A null body and a body whose system_user is missing both give empty, and both are logged
        // at error level first. Exceptions thrown by the exchange call itself are not caught here,
        // so they reach the caller.
        return Optional.ofNullable(systemUsersResponse.getBody())
                .map(BigIdSingleSystemUserResponseDto::getSystemUser)
                .or(() -> {
                    log.error("User {} does not exits in BigID.", userId);
                    return Optional.empty();
                });
    }
}
