/*
 * Turns the coming-home geofence on and off around the box location stored on the gateway, and
 * keeps its state in preferences under ComingHome.enabled, ComingHome.inside and
 * ComingHome.radius. enable reads the box location and radius and asks GeofenceManager to add the
 * fence; only the asynchronous success path sets the enabled flag and resets the recovery count.
 * disable removes the fence and clears the flag in the same way. rearm and setRadius both go back
 * through enable, and the permission methods report or request the location permissions that
 * geofencing needs.
 */
package de.meldalio.smarthomeb2c.arrival;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.geofence.GeofenceRecoveryScheduler;

import com.google.android.gms.maps.model.LatLng;

import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.tracking.Tracker;

import logging.LogHelper;

import events.EventBuilder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComingHomeManager {

    private static final Logger log = LoggerFactory.getLogger(ComingHomeManager.class);

    private static final Logger geofenceLog = LogHelper.getLogger(ComingHomeManager.class);

    private final PreferencesProvider preferences;

    private final GeofenceManager geofenceManager;

    private final BoxConfigurationManager boxConfiguration;

    private final SentryHelper sentry;

    private final GeofenceRecoveryScheduler notifier;

    private final Tracker tracker;

    ComingHomeManager(PreferencesProvider preferences, GeofenceManager geofenceManager,
                      BoxConfigurationManager boxConfiguration, SentryHelper sentry, GeofenceRecoveryScheduler notifier, Tracker tracker) {
        this.preferences = preferences;
        this.geofenceManager = geofenceManager;
        this.boxConfiguration = boxConfiguration;
        this.sentry = sentry;
        this.notifier = notifier;
        this.tracker = tracker;
    }

    /**
     * These static accessors let the anonymous callbacks below reach the fields through
     * ComingHomeManager.this.
     */
    static GeofenceRecoveryScheduler getNotifier(ComingHomeManager manager) {
        return manager.notifier;
    }

    static PreferencesProvider getPreferences(ComingHomeManager manager) {
        return manager.preferences;
    }

    /**
     * Returns at most one permission, because background location is only checked once fine
     * location is granted, and only on Android 10 (Q) or later. For example, such a device with
     * fine granted but background denied yields [ACCESS_BACKGROUND_LOCATION].
     */
    private List<String> missingPermissions(Context context) {
        List<String> required = new ArrayList<>();

        if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            required.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        else if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                required.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }

        return required;
    }

    private static void requestActivityPermissions(Activity activity, int type, String[] missing) {
        activity.requestPermissions(missing, type);
    }

    private static void requestFragmentPermissions(Fragment fragment, int type, String[] missing) {
        fragment.requestPermissions(missing, type);
    }

    /**
     * Calls action only when something is missing, so nothing is requested when the list is empty.
     */
    private void requestMissingPermissions(Context context, final PermissionResultCallback action) {
        List<String> missing = missingPermissions(context);
        if (0 < missing.size()) {
            action.handlePermissionResult(missing.toArray(new String[0]));
        }
    }

    /**
     * The enabled flag is cleared only once removal succeeds, while the recovery count is reset at
     * once. Removal errors reach a base callback that has no parent and does nothing with them.
     */
    public void disable() {
        geofenceManager.removeGeofence("ComingHome", new GeofenceManager.GeofenceCallback() {

            @Override
            public void onSuccess() {
                getPreferences(ComingHomeManager.this).putBoolean("ComingHome.enabled", false);
            }

        });

        notifier.resetRecoveryCount();

        // Passing a new Exception puts the stack of whoever disabled the feature into the log.
        log.info("Coming home disabled", new Exception());
    }

    public void enable(GeofenceManager.GeofenceCallback callback) {
        BoxLocation location = boxConfiguration.getBoxLocation();
        // Without a stored location the fence is not set, and the caller's callback is never
        // invoked.
        if (null == location) {
            sentry.captureMessage("geofence enabled but no box location stored on gateway");
            return;
        }
        LatLng point = location.getPosition();

        int radius = getRadius();

        geofenceLog.debug("Setting geofence to {} {} radius {}", point.latitude, point.longitude, radius);

        // The wrapper forwards errors, cancellation and missing permission to callback through the
        // base class. On success it sets the flag and resets the recovery count before passing
        // success on. The int radius widens to float here.
        geofenceManager.addGeofence("ComingHome", point.latitude, point.longitude, radius, new GeofenceManager.GeofenceCallback(callback) {

            @Override
            public void onSuccess() {
                getPreferences(ComingHomeManager.this).putBoolean("ComingHome.enabled", true);

                getNotifier(ComingHomeManager.this).resetRecoveryCount();

                super.onSuccess();
            }

        });

        // This is logged as soon as the request is issued, before the asynchronous result is
        // known.
        log.info("Coming home activated");
    }

    public void markInside() {
        getPreferences(this).putBoolean("ComingHome.inside", true);
    }

    public void markOutside() {
        getPreferences(this).putBoolean("ComingHome.inside", false);
    }

    int getRadius() {
        return getPreferences(this).getInt("ComingHome.radius", 100);
    }

    public boolean hasPermissions(Context context) {
        boolean granted = missingPermissions(context).isEmpty();

        log.debug("Coming home permissions granted: {}", granted);

        return granted;
    }

    public boolean isEnabled() {
        return getPreferences(this).getBoolean("ComingHome.enabled", false);
    }

    /**
     * Defaults to true when nothing has been stored yet, whereas isEnabled defaults to false.
     */
    public boolean isInside() {
        return preferences.getBoolean("ComingHome.inside", true);
    }

    /**
     * Tracks a coming_home.status event with enabled or disabled. Enabled is recorded once enable
     * has been called, whatever its later outcome; sender is only used in the log.
     */
    public void rearm(String sender, GeofenceManager.GeofenceCallback callback) {
        EventBuilder trackingEvent = tracker.getGlobalFlow().startEvent("coming_home.status");
        if (isEnabled()) {
            log.info("Rearming coming home from {}", sender);

            enable(callback);

            trackingEvent.track("enabled");
        }
        else {
            log.info("Not rearming coming home from {} as it is disabled", sender);
            trackingEvent.track("disabled");
        }
    }

    public void requestLocationPermissions(Activity activity, int type) {
        requestMissingPermissions(activity, (permissions) -> requestActivityPermissions(activity, type, permissions));
    }

    /**
     * When the fragment has no context, no permission is requested and nothing is reported.
     */
    public void requestLocationPermissions(Fragment fragment, int type) {
        Context context = fragment.getContext();
        if (null != context) {
            requestMissingPermissions(context, (permissions) -> requestFragmentPermissions(fragment, type, permissions));
        }
    }

    /**
     * The radius is saved before enable reads it back through getRadius, so the re-added
     * ComingHome fence uses it. For example, setRadius(250, cb) stores 250 and then calls
     * addGeofence with radius 250.
     */
    void setRadius(int radius, GeofenceManager.GeofenceCallback callback) {
        getPreferences(this).putInt("ComingHome.radius", radius);
        enable(callback);
    }

    /** Receives the location permissions that are still missing, to ask the user for them. */
    interface PermissionResultCallback {
        void handlePermissionResult(String[] permissions);
    }
}
