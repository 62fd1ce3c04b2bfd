package de.meldalio.smarthomeb2c.arrival;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

/**
 * Settings screen of "coming home": a switch turns the geofence around the home on or off. Turning
 * it on first asks for the missing location permissions; the switch follows the result of the
 * registration.
 */
public class ComingHomeFragment extends Fragment {

    private static final int LOCATION_PERMISSION_REQUEST = 1;

    BoxConfigurationManager boxConfigurationManager;
    ComingHomeManager geofenceManager;
    AppScreenNavigator navigator;
    LocationSettingsHelper resolutionHandler;
    PreferencesProvider preferencesProvider;
    SentryHelper sentryHelper;

    private CompoundButton comingHomeSwitch;

    public ComingHomeFragment() {
        super(LayoutIds.fragment_coming_home);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BraderoApplication.getInstance().getAppComponent().injectComingHomeFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        comingHomeSwitch = view.findViewById(ResourceIds.comingHomeSwitch);
        showEnabled(geofenceManager.isEnabled());
    }

    /** Sets the switch without running its listener. */
    private void showEnabled(boolean enabled) {
        comingHomeSwitch.setOnCheckedChangeListener(null);
        comingHomeSwitch.setChecked(enabled);
        comingHomeSwitch.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(checked));
    }

    /**
     * A granted permission turns the switch on again, which asks for the next missing one
     * (background location comes after fine location) or arms the geofence; a denied one leaves
     * coming home off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (LOCATION_PERMISSION_REQUEST == requestCode && 0 < grantResults.length
                && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
            comingHomeSwitch.setChecked(true);
        }
    }

    private void onSwitchChanged(boolean checked) {
        if (!checked) {
            geofenceManager.disable();
            return;
        }
        if (!geofenceManager.hasPermissions(requireContext())) {
            showEnabled(false);
            geofenceManager.requestLocationPermissions(this, LOCATION_PERMISSION_REQUEST);
            return;
        }
        geofenceManager.enable(new GeofenceManager.GeofenceCallback() {
            @Override
            public void onError(Exception error) {
                sentryHelper.captureException(error);
                showEnabled(false);
            }

            @Override
            public void onCancelled() {
                showEnabled(false);
            }
        });
    }
}
