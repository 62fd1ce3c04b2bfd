/*
 * Cancels tagged system notifications and sends in-app message broadcasts. Cancelling goes through
 * the application instance's NotificationManager. Broadcasting goes through the Context given at
 * construction.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

/**
 * Helper class to cancel notifications and broadcast internal messages.
 */
public class NotificationHelper {

    private final Context context;

    NotificationHelper(Context context) {
        this.context = context;
    }


    /**
     * Cancels only a notification posted with this tag and id 0; nothing happens if the
     * notification service is unavailable.
     */
    public void cancelNotification(String notificationName) {
        NotificationManager notificationManager = (NotificationManager) BraderoApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationName, 0);
        }
    }

    public void broadcastMessage(Bundle extras) {
        Intent intent = new Intent("de.meldalio.smarthomeb2c.DISPLAY_MESSAGE");
        intent.putExtras(extras);
        // Limiting the broadcast to this app's package keeps other apps' receivers from getting
        // it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
