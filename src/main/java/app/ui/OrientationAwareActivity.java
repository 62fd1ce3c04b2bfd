/*
 * Activity base that injects its helpers from the application component on create and then
 * requests a screen orientation, depending on whether the tablet layout is in use.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

@SuppressLint({"Registered"})
public class OrientationAwareActivity extends AppCompatActivity {
    protected PreferencesProvider preferences;
    protected Utils utils;
    FeatureFlags featureFlags;
    SentryHelper sentryHelper;
    LayoutConfiguration layoutConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before applyOrientation, which reads layoutConfiguration and
        // sentryHelper.
        BraderoApplication.getInstance().getAppComponent().inject(this);
        applyOrientation();
    }

    // Nothing is written to outState and the super call is skipped, so this activity saves no
    // instance state.
    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void applyOrientation() {
        try {
            // Any exception from the request is reported to Sentry rather than crashing onCreate.
            setRequestedOrientation(this.layoutConfiguration.isTabletLayout() ? 6 : 7);
        } catch (Exception e) {
            this.sentryHelper.captureException(e);
        }
    }
}
