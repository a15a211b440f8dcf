package com.norbenix.appinfrastructure.coreclient.user;

import com.norbenix.appinfrastructure.coreclient.user.dto.BigIdListSystemUsersResponseDto;
import com.norbenix.appinfrastructure.coreclient.user.dto.BigIdSystemUserResponseDto;

import java.util.Optional;

/**
 * Client for the core system_users endpoints; implementations return data from the remote API per
 * call.
 */
public interface BigIdUserService {
    /**
     * The endpoint GET /system_users List all users
     * <p>
     * Returns all the BigID users.
     */
    BigIdListSystemUsersResponseDto getUsers();

    /**
     * The endpoint GET /system_users/:id Get user by ID
     * <p>
     * Provides details for the user with the specified ID, or empty if there is none.
     */
    Optional<BigIdSystemUserResponseDto> getUserById(String userId);

}
