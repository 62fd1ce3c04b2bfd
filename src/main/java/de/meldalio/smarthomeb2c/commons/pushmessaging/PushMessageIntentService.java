/*
 * Handles push payloads that PushMessageReceiver queues as background work. onHandleWork reads the
 * intent extras and may log them. It offers the intent to each injected SilentPushHandler and
 * stops at the first one that consumes it. Otherwise it either opens StartScreenActivityRx in a
 * new task or passes the bundle to NotificationHelper.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import app.injection.ComponentInjection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;

import dagger.Lazy;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.NotificationHelper;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A service that handles received FCM push messages.
 */

public class PushMessageIntentService extends SafeJobIntentService {
    private static final Logger logger = LoggerFactory.getLogger(PushMessageIntentService.class);

    /**
     * These fields are read without null checks, so the injection in onCreate must have filled
     * them.
     */
    FeatureFlags featureFlags;
    Lazy<NotificationHelper> notificationHandler;
    Set<SilentPushHandler> intentFilters;

    private void logBundle(Bundle bundle) {
        logger.debug("-----------onReceive--------------- ");
        logger.debug("Data: " + bundle.toString());

        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);

            logger.debug(String.format("%s: %s", key, "" + value));
        }
    }

    public static void enqueue(Context context, Intent intent) {
        // JobIntentService requires the same job id for all work sent to one service class, so
        // every call uses 1000.
        JobIntentService.enqueueWork(context, PushMessageIntentService.class, 1000, intent);
    }

    @Override
    public void onCreate() {
        // Injection runs before the base class setup, so the fields are already set by the time
        // onHandleWork is called.
        ComponentInjection.injectService(this);
        super.onCreate();
    }


    @Override
    protected void onHandleWork(Intent intent) {


        Bundle bundle = intent.getExtras();
        if (bundle == null) return;

        //debug of notification payload data
        if (featureFlags.is("TPNS.print_intent")) {
            logBundle(bundle);
        }

        // Handlers are tried in the set's iteration order. The first one that returns true ends
        // processing, so no activity or notification follows for that message.
        for (SilentPushHandler filter : intentFilters) {
            boolean isMessageHandledBySilentPush = filter.handleSilentPush(intent);
            if (isMessageHandledBySilentPush) {
                return;
            }
        }

        //handle notifications if app is in the background
        if (bundle.getBoolean("RedirectActivity.fromBackground")) {
            Intent redirectIntent = new Intent(getApplicationContext(), StartScreenActivityRx.class);
            redirectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle.putBoolean("notification", true);
            redirectIntent.putExtras(bundle);
            startActivity(redirectIntent);
        } else {
            // Lazy.get creates the NotificationHelper on first use. This branch runs when the
            // fromBackground extra is missing or false.
            notificationHandler.get().broadcastMessage(bundle);
        }

    }

}
