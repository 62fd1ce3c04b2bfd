// Stand-in for the MoEngage SDK (no registry serves it): how the SDK draws its push notifications.
package com.moengage.core.config;

public class NotificationConfig {
    public NotificationConfig(int smallIcon, int largeIcon, int notificationColor,
                              boolean isMultipleNotificationInDrawerEnabled,
                              boolean isBuildingBackStackEnabled, boolean isLargeIconDisplayEnabled) {
    }
}
