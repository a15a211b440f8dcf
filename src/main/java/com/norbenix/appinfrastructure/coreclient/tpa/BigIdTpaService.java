package com.norbenix.appinfrastructure.coreclient.tpa;

import com.norbenix.appinfrastructure.coreclient.tpa.dto.BigIdTpaResponseDto;

import java.util.Optional;

public interface BigIdTpaService {

    /**
     * Looks up the TPA whose name is the given application name. The result may be empty.
     */
    Optional<BigIdTpaResponseDto> getCurrentTpa(String applicationName);
}
