package com.norbenix.appinfrastructure.coreclient.notification;

import com.norbenix.appinfrastructure.coreclient.notification.dto.BigIdNotificationRequestDto;
import com.norbenix.appinfrastructure.coreclient.notification.dto.BigIdNotificationResponseDto;

/**
 * Interface for task notification service.
 */
public interface BigIdTaskNotificationService {
    /**
     * Send notification message using BigIdNotificationRequestDto.
     * @return BigIdNotificationResponseDto
     */
    BigIdNotificationResponseDto sendNotification(final BigIdNotificationRequestDto notificationMessage);
}
