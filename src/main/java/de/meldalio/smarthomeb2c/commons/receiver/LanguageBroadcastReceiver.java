/*
 * Reacts to the system's locale-changed broadcast by rebuilding notification channels and renewing
 * push registration when needed. Dependencies are filled from the application's component inside
 * the constructor, so they are present before onReceive runs.
 */
package de.meldalio.smarthomeb2c.commons.receiver;

import app.notification.NotificationChannelCreator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import app.notification2.NotificationRepository;

public class LanguageBroadcastReceiver extends BroadcastReceiver {

    SentryHelper sentryHelper;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so nothing is redone for unrelated broadcasts.
        if (!Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            return;
        }

        // Notification channels exist only from Android 8.0 (API 26), so older versions skip
        // straight to the registration step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localeManager.createChannels();
        }

        pushMessageProcessor.registerIfNeeded();
    }

    NotificationRepository languageSettings;

    PushRegistrationManager pushMessageProcessor;

    NotificationChannelCreator localeManager;

    public LanguageBroadcastReceiver() {
        BraderoApplication.getInstance().getAppComponent().injectLanguageBroadcastReceiver(this);
    }
}
