/*
 * Posts a notification DTO to the core API's task notification endpoint and returns the parsed
 * reply. A reply without a body is treated as a failure. The base URL and the common headers come
 * from the provider on each call, and the fixed path is appended to that base.
 */
package com.norbenix.appinfrastructure.coreclient.notification.impl;

import com.norbenix.appinfrastructure.coreclient.common.BigIdCoreApiAssetsProvider;
import com.norbenix.appinfrastructure.coreclient.notification.BigIdTaskNotificationService;
import com.norbenix.appinfrastructure.coreclient.notification.dto.BigIdNotificationRequestDto;
import com.norbenix.appinfrastructure.coreclient.notification.dto.BigIdNotificationResponseDto;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class DefaultBigIdTaskNotificationServiceImpl implements BigIdTaskNotificationService {
    static final String TASKS_TPA_NOTIFICATIONS_PATH = "/tasks/tpa-notifications";
    @Autowired
    private final RestTemplate restTemplate;

    private final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider;

    /**
     * Spring supplies both dependencies through this single constructor.
     */
    public DefaultBigIdTaskNotificationServiceImpl(final RestTemplate restTemplate,
                                                   final BigIdCoreApiAssetsProvider bigIdCoreApiAssetsProvider) {
        this.restTemplate = restTemplate;

        this.bigIdCoreApiAssetsProvider = bigIdCoreApiAssetsProvider;
    }

    @Override
    public BigIdNotificationResponseDto sendNotification(final BigIdNotificationRequestDto notificationMessage) {
        // The DTO is the request body, sent with the same common headers the generic query service
        // uses.
        final HttpEntity<?> httpEntity = new HttpEntity<>(notificationMessage, bigIdCoreApiAssetsProvider.getCommonHeaders());
        final ResponseEntity<BigIdNotificationResponseDto> responseEntity = restTemplate.exchange(
                bigIdCoreApiAssetsProvider.getBaseApiUrl() + TASKS_TPA_NOTIFICATIONS_PATH,
                HttpMethod.POST,
                httpEntity,
                BigIdNotificationResponseDto.class
        );
        // A missing body raises IllegalStateException, so callers never receive null; the message
        // embeds the request's toString, for example "Notification was not sent:
        // {"appDisplayName":...}.".
        return Optional.ofNullable(responseEntity.getBody())
                .orElseThrow(() -> new IllegalStateException(String.format("Notification was not sent: %s.", notificationMessage)));
    }
}
