package com.norbenix.appinfrastructure.coreclient.catalog.tag.service;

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
import com.norbenix.appinfrastructure.coreclient.common.BigIdListRequestDto;

/**
 * Service interface for working with tags in BigID core system.
 */
public interface BigIdCatalogTagService {

    /**
     * Retrieves a list of all available tag entities.
     *
     * @param type type of {@link BigIdTagType} to filter output, or null for no filter
     * @return a list of all tag entities.
     */
    BigIdListTagsResponseDto getAllTags(BigIdTagType type);

    /**
     * Return a list of all (object, tag) pairs from the data catalog.
     *
     * @param search search criteria, ignored when null or blank
     * @return the requested list of (object, tag) pairs
     */
    BigIdListTagPairResponseDto getAllTagPairs(String search);

    /**
     * Assigns tag/tags to one or more objects or fields.
     *
     * @param assignTagRequestDto object describing the tag and objects/fields to which tag(s) will be assigned
     * @return the assignment response
     */
    BigIdSingleTagLinkResponseDto assignTags(BigIdListRequestDto<BigIdListTagAssigmentDto> assignTagRequestDto);

    /**
     * Detach one or more tags from one or more objects or fields.
     *
     * @param detachTagRequestDto - objects describing the tag/object/field detach request
     * @return - the detachment response
     */
    BigIdListTagDetachmentResponseDto detachTags(BigIdListRequestDto<BigIdListTagDetachmentDto> detachTagRequestDto);

    /**
     * Retrieves a specific tag by the provided id.
     *
     * @param id tag id to retrieve
     * @return specific tag response.
     */
    BigIdSingleTagResponseDto getTagById(String id);

    /**
     * Creates a new tag.
     *
     * @param tag new tag for creation.
     * @return dto wrapper for list of tag entities.
     */
    BigIdListTagsResponseDto createTag(BigIdTagRequestDto tag);

    /**
     * Deletes tag by provided id.
     *
     * @param tagId to delete
     * @return the update response
     */
    BigIdSingleUpdateTagResponseDto deleteTagById(String tagId);

    /**
     * Updates an existing tag by changing its name attribute.
     *
     * @param id       Specifies the object id of the tag to rename.
     * @param tagName  Specifies the new tag name.
     * @return the update response
     */
    BigIdSingleUpdateTagResponseDto updateTagName(String id, String tagName);
}
