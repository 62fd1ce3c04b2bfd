/*
 * Background job service that starts or stops the event listener. The static methods enqueue an
 * intent whose extra names the action, and onHandleWork passes that action to the injected
 * EventListenerManager. A static flag records whether a start was last requested, so callers can
 * tell a fresh start from a repeated one.
 */
package de.meldalio.smarthomeb2c.commons.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;

import app.injection.ComponentInjection;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

import javax.inject.Inject;

import logging.Logger2;

public class SmarthomeJobIntentService extends SafeJobIntentService {

    private static final Logger2 LOGGER = Logger2.getLogger(SmarthomeJobIntentService.class);

    private final static String START_LISTENER = "start_event_listener";
    private final static String STOP_LISTENER = "stop_event_listener";
    private static final int JOB_ID = 999;
    private static final String SERVICE_INTENT_EXTRA_KEY = "SERVICE_INTENT_EXTRA_KEY";
    /**
     * Process-wide. It is cleared only by stopSmarthomeService, and it starts out false again
     * whenever the process restarts.
     */
    private static boolean isStarted = false;

    @Inject
    EventListenerManager eventListenerManager;

    /**
     * starts the SmarthomeJobIntentService
     * @return false if the system was newly started
     */
    public static boolean startSmarthomeService() {
        // The previous flag is returned, so the first call after process start or after a stop
        // returns false, and later calls return true.
        boolean ret = isStarted;
        isStarted = true;
        BraderoApplication context = BraderoApplication.getInstance();
        Intent intent = new Intent(context, SmarthomeJobIntentService.class);
        intent.putExtra(SERVICE_INTENT_EXTRA_KEY, START_LISTENER);
        // Both actions use one job id and one service class, so they share a work queue and are
        // handled one after another in enqueue order.
        JobIntentService.enqueueWork(context, SmarthomeJobIntentService.class, JOB_ID, intent);
        return ret;
    }

    public static void stopSmarthomeService(){
        isStarted = false;
        BraderoApplication context = BraderoApplication.getInstance();
        Intent intent = new Intent(context, SmarthomeJobIntentService.class);
        intent.putExtra(SERVICE_INTENT_EXTRA_KEY, STOP_LISTENER);
        JobIntentService.enqueueWork(context, SmarthomeJobIntentService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before any work is handled, because onHandleWork uses
        // eventListenerManager.
        ComponentInjection.injectService(this);
        LOGGER.debug("Smarthome Service created");
    }

    @Override
    protected void onHandleWork(Intent intent) {

        // Intents without the extra, or with any value other than the two actions, are ignored.
        if (intent.hasExtra(SERVICE_INTENT_EXTRA_KEY)) {
            String intentExtra = intent.getStringExtra(SERVICE_INTENT_EXTRA_KEY);

            switch (intentExtra) {
                case START_LISTENER:
                    eventListenerManager.startListener();
                    break;
                case STOP_LISTENER:
                    eventListenerManager.stopEventListener();
                    break;
            }
        }
    }
}
