/*
 * Wraps the Play services geofencing client: it builds circular geofences keyed by a request id,
 * registers them with a single PendingIntent aimed at GeofenceTransitionsIntentService, and
 * removes them by id. Results come back asynchronously through GeofenceCallback. Its methods pass
 * each event on to an optional parent, so a caller's wrapper can add its own step and then
 * delegate.
 */
package de.meldalio.smarthomeb2c.arrival;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.location.GeofencingRequest;

import java.util.Collections;

public class GeofenceManager {

    /**
     * A base instance with no parent does nothing on any event. Subclasses override the events
     * they care about and call super to keep the chain going.
     */
    public static class GeofenceCallback {

        private final GeofenceCallback parent;

        protected GeofenceCallback() {
            this(null);
        }

        public void onCancelled() {
            if (null != parent) {
                parent.onCancelled();
            }
        }

        public void onError(Exception error) {
            if (null != parent) {
                parent.onError(error);
            }
        }

        /**
         * Package-private, so only callbacks in this package can override it. It fires before any
         * request is sent, when fine location is not granted.
         */
        void onPermissionMissing() {
            if (null != parent) {
                parent.onPermissionMissing();
            }
        }

        public void onSuccess() {
            if (null != parent) {
                parent.onSuccess();
            }
        }

        GeofenceCallback(GeofenceCallback parent) {
            this.parent = parent;
        }

    }

    private final Context context;

    private final GeofencingClient geofencingClient;

    private final PendingIntent pendingIntent;

    GeofenceManager(Context context) {
        this.context = context;

        geofencingClient = LocationServices.getGeofencingClient(context);

        Intent serviceIntent = new Intent(context, GeofenceTransitionsIntentService.class);

        // FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 0 and refreshes its extras.
        // Android 12 (S) and later require an explicit mutability flag, and it is mutable so that
        // location services can add the transition data.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;

        if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }

        // From Android 8 (O) a foreground-service PendingIntent is used, since starting plain
        // services from the background is restricted there.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            pendingIntent = PendingIntent.getForegroundService(context, 0, serviceIntent, flags);
        }
        else {
            pendingIntent = PendingIntent.getService(context, 0, serviceIntent, flags);
        }
    }

    private static void onRemoved(GeofenceCallback callback, Void unused) {
        callback.onSuccess();
    }

    private static void onAdded(GeofenceCallback callback, Void unused) {
        callback.onSuccess();
    }

    public void removeGeofence(String requestId, GeofenceCallback callback) {
        geofencingClient
                .removeGeofences(Collections.singletonList(requestId))
                .addOnSuccessListener(unused -> onRemoved(callback, unused))
                .addOnFailureListener(callback::onError)
                .addOnCanceledListener(callback::onCancelled);
    }

    public void addGeofence(String requestId, double latitude, double longitude, float radius, GeofenceCallback callback) {
        Geofence geofence = new Geofence.Builder()
                .setRequestId(requestId)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(-1L)
                .setTransitionTypes(3)
                .build();

        GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                .setInitialTrigger(0)
                .addGeofence(geofence)
                .build();

        // The request is built first but is only sent when fine location is granted; background
        // location is not checked here.
        if (PackageManager.PERMISSION_GRANTED != androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            callback.onPermissionMissing();

            return;
        }

        geofencingClient
                .addGeofences(geofencingRequest, pendingIntent)
                .addOnSuccessListener(unused -> onAdded(callback, unused))
                .addOnFailureListener(callback::onError)
                .addOnCanceledListener(callback::onCancelled);
    }

}
