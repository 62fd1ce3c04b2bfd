/*
 * Checks whether the device's location settings allow geofencing and, where Play services can fix
 * them, starts the system dialog. resolveException is the entry point: for status 1000 it runs
 * checkSettings. The asynchronous result goes to handleSettingsResult, which reports to a
 * LocationSettingsCallback or starts the resolution dialog. The dialog's outcome returns to the
 * activity under requestCode, not to the callback.
 */
package de.meldalio.smarthomeb2c.arrival;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationSettingsHelper {

    /**
     * onFailure passes up a parent chain, but onSuccess does not. The base onSuccess throws
     * NullPointerException, so a subclass that may see success has to override it.
     */
    public static class LocationSettingsCallback {

        private final LocationSettingsCallback parent;

        protected LocationSettingsCallback() {
            this(null);
        }

        void onFailure() {
            if (null != parent) {
                parent.onFailure();
            }
        }

        public void onSuccess() {
            // Subclasses must override this
            throw null;
        }

        LocationSettingsCallback(LocationSettingsCallback parent) {
            this.parent = parent;
        }

    }

    LocationSettingsHelper() {
    }

    private LocationSettingsRequest buildSettingsRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder requestBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);

        return requestBuilder.build();
    }

    private void checkSettings(Activity activity, final LocationSettingsCallback callback, int requestCode) {
        LocationSettingsRequest request = buildSettingsRequest();
        LocationServices.getSettingsClient(activity).checkLocationSettings(request).addOnCompleteListener(locationTask -> handleSettingsResult(callback, activity, requestCode, locationTask));
    }

    private static void handleSettingsResult(LocationSettingsCallback callback, Activity activity, int requestCode, Task<LocationSettingsResponse> locationTask) {
        try {
            // getResult rethrows a failed task's error as ApiException, which goes to the status
            // switch below; other exception types are not caught here.
            LocationSettingsResponse response = locationTask.getResult(ApiException.class);

            LocationSettingsStates states = null;
            if (null != response) {
                states = response.getLocationSettingsStates();
            }

            boolean ready = false;
            if (null != states) {
                // Success needs GPS, overall location and network location all usable. A null
                // response or null states count as failure.
                ready = states.isGpsUsable() && states.isLocationUsable() && states.isNetworkLocationUsable();
            }

            if (ready) {
                callback.onSuccess();
            }
            else {
                callback.onFailure();
            }
        }
        catch (ApiException apiException) {
            switch (apiException.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Neither success nor failure is reported on this path; if the dialog cannot
                // start, the error is dropped and the callback never hears back.
                try {
                    // Show the resolution dialog to the user.
                    ResolvableApiException resolvable = (ResolvableApiException) apiException;
                    resolvable.startResolutionForResult(activity, requestCode);
                }
                catch (IntentSender.SendIntentException | ClassCastException sendEx) {
                    // Ignore the error.
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied and cannot be changed here.
                callback.onFailure();
                break;

            // Other status codes are reported as failure.
            default:
                callback.onFailure();
                break;
            }
        }
    }

    /**
     * Returns false when the settings check was started for the exception. Returns true when the
     * exception is left to the caller, which covers errors that are not ApiException and any other
     * status code.
     */
    public boolean resolveException(Exception exception, Activity activity, LocationSettingsCallback callback, int requestCode) {
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;

            // Geofencing is not available, check the location settings
            if (apiException.getStatusCode() == 1000) {
                checkSettings(activity, callback, requestCode);
                return false;
            }
        }
        return true;
    }

}
