package de.meldalio.smarthomeb2c.commons.ui.security.ui;

import static org.junit.Assert.*;

import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricManager;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import feature.flag.RemoteSettingsStore;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AppLockScreenTest {

    // With the app lock on and a device credential set, the lock screen covers the main screen (as a dialog's show brings it).
    @Test
    public void theLockScreenCoversTheApp() throws Exception {
        try {
            ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
            ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putBoolean("security_enabled", true);
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            ((RemoteSettingsStore) KnownUserApp.provided("remoteSettingsStoreProvider")).showLockScreen(main);
            ShadowLooper.idleMainLooper();
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("invalid_authentication_fragment").isResumed());
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}
