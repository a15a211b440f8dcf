/*
 * Declares the client operations on DSAR profiles: creating, fetching by name, listing and
 * deleting profiles, assigning connections to a profile, and listing or excluding a profile's
 * fields.
 */
package com.norbenix.appinfrastructure.coreclient.dsar.profile;

import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource.BigIdDsarProfileAssignConnectionDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.datasource.BigIdDsarProfileAssingConnectionResponseDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.field.BigIdDsarProfileFieldDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.field.BigIdDsarProfileFieldListDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile.BigIdDsarCreateProfileResponseDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile.BigIdDsarDeleteProfileResponseDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile.BigIdDsarProfileDto;
import com.norbenix.appinfrastructure.coreclient.dsar.profile.dto.profile.BigIdDsarProfileListDto;

import java.util.List;

public interface BigIdDsarProfileService {
    BigIdDsarCreateProfileResponseDto createDsarProfile(String name, boolean enableCorrelationSets, boolean enableAllDatasources);

    /**
     * This lookup takes a name, whereas delete, assign and the field calls are keyed by profile
     * id.
     */
    BigIdDsarProfileDto getDsarProfile(String name);

    BigIdDsarDeleteProfileResponseDto deleteDsarProfile(String profileId);

    /**
     * Each entry is a BigIdDsarProfileAssignConnectionDto, whose flags take their builder defaults
     * unless set.
     */
    BigIdDsarProfileAssingConnectionResponseDto assignConnectionsToProfile(String profileId,
                    List<BigIdDsarProfileAssignConnectionDto> connections);

    BigIdDsarProfileListDto getDsarProfiles();

    BigIdDsarProfileFieldListDto getDsarProfileFields(String profileId);

    /**
     * Returns nothing, so a caller who needs to check the result reads the fields again with
     * getDsarProfileFields.
     */
    void excludeFieldsFromProfile(String profileId, List<BigIdDsarProfileFieldDto> fields);
}
