package com.bradero.client.impl.connection.notification;

/**
 * Empty placeholder class.
 */
public final class NotificationPlaceholder {
}
