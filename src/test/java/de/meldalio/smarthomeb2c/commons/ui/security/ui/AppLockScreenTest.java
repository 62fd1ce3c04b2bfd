package de.meldalio.smarthomeb2c.commons.ui.security.ui;

import static org.junit.Assert.*;

import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricManager;
import androidx.fragment.app.Fragment; import androidx.lifecycle.ViewModel; import androidx.lifecycle.ViewModelProvider;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import feature.flag.RemoteSettingsStore;
import java.lang.reflect.*;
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
            appLockOn();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            ((RemoteSettingsStore) KnownUserApp.provided("remoteSettingsStoreProvider")).showLockScreen(main);
            ShadowLooper.idleMainLooper();
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("invalid_authentication_fragment").isResumed());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // Opening the app with the lock on asks for the credential; after a cancel the lock screen's button asks again, and a
    // successful authentication lets the user into the app.
    @Test
    public void aSuccessfulAuthenticationFromTheLockScreenUncoversTheApp() throws Exception {
        try {
            appLockOn();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get(); // its resume asks
            ShadowLooper.idleMainLooper();
            prompt(main).onAuthenticationError(androidx.biometric.BiometricPrompt.ERROR_USER_CANCELED, "cancelled"); // the user cancels
            ShadowLooper.idleMainLooper();
            Fragment lock = main.getSupportFragmentManager().findFragmentByTag("invalid_authentication_fragment");
            assertTrue(lock.isResumed());
            lock.requireView().findViewById(ResourceIds.invalid_authentication_unlock).performClick(); // asks again
            ShadowLooper.idleMainLooper();
            Constructor<androidx.biometric.BiometricPrompt.AuthenticationResult> result = androidx.biometric.BiometricPrompt.AuthenticationResult.class
                    .getDeclaredConstructor(androidx.biometric.BiometricPrompt.CryptoObject.class, int.class);
            result.setAccessible(true);
            prompt(main).onAuthenticationSucceeded(result.newInstance(null, androidx.biometric.BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL));
            ShadowLooper.idleMainLooper();
            assertFalse(lock.isAdded());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // With a device credential set and the app lock off, the third time the main screen shows, the app offers the app lock; its yes
    // opens the security settings, whose app lock switch, tapped where it shows, turns the lock on.
    @Test
    public void theAppLockOfferedOnTheThirdOpeningIsTurnedOnFromTheSecuritySettingsItOpens() throws Exception {
        try {
            appLockOn();
            ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putBoolean("security_enabled", false);
            org.robolectric.android.controller.ActivityController<MainMenuActivity> opened = Robolectric.buildActivity(MainMenuActivity.class).setup();
            MainMenuActivity main = opened.pause().resume().pause().resume().get();
            ShadowLooper.idleMainLooper();
            android.app.AlertDialog offer = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d instanceof android.app.AlertDialog && d.isShowing() && main.getString(app.resources.ResourceIds2.x2).equals(Shadows.shadowOf((android.app.AlertDialog) d).getTitle().toString()))
                    .findFirst().orElseThrow(() -> new AssertionError("no app lock offered"));
            offer.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Fragment security = main.getSupportFragmentManager().findFragmentById(ResourceIds.U3);
            assertTrue(String.valueOf(security), security instanceof de.meldalio.smarthomeb2c.commons.security.SecurityFragment);
            String lock = main.getString(app.resources.ResourceIds2.security_app_lock_title);
            KnownUserApp.tapOnPhone(((android.view.View) KnownUserApp.shownWithText(security.getView(), lock).getParent()).findViewById(de.meldalio.smarthomeb2c.R.id.privacy_toggle));
            assertTrue(((RemoteSettingsStore) KnownUserApp.provided("remoteSettingsStoreProvider")).isBiometricLockActive(main));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /** A device credential is set, and the user turned the app lock on. */
    private static void appLockOn() throws ReflectiveOperationException {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putBoolean("security_enabled", true);
    }

    /** What the system's credential prompt reports to, as androidx.biometric keeps it for the activity. */
    private static androidx.biometric.BiometricPrompt.AuthenticationCallback prompt(MainMenuActivity main) throws Exception {
        Object model = new ViewModelProvider(main).get(Class.forName("androidx.biometric.BiometricViewModel").asSubclass(ViewModel.class));
        Method callback = model.getClass().getDeclaredMethod("getClientCallback");
        callback.setAccessible(true);
        return (androidx.biometric.BiometricPrompt.AuthenticationCallback) callback.invoke(model);
    }
}
