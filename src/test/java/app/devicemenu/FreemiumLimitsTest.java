/*
 * Checks three freemium rules that share one preferences provider and one FreemiumAvailability. A
 * ProductConfig turns freemium on only when freemium is set and mirror link is not refused.
 * AutomationLimitChecker reports the limit only in freemium mode, once the rule count reaches the
 * stored maximum. FreemiumCameraBase limits an unproxied night-vision camera only while freemium
 * is off. Each test changes the shared state through applyProduct.
 */
package app.devicemenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.automation.rules.AutomationLimitChecker;
import app.automation8.AutomationRule2;
import app.automations.AutomationRegistry;
import app.preferences.SmartHomePreferencesFactory;
import de.meldalio.networking.beans.ProductConfig;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class FreemiumLimitsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    // joined as the Dagger factories join them
    private final PreferencesProvider preferences = SmartHomePreferencesFactory.newInstance(context);
    private final FreemiumAvailability availability = new FreemiumAvailability(preferences);

    /**
     * mirrorLinkAllowed is a nullable Boolean, so the tests can pass null, true or false.
     */
    private void applyProduct(boolean freemium, Boolean mirrorLinkAllowed) {
        ProductConfig config = new ProductConfig();
        config.setFreemium(freemium);
        config.setMirrorLinkAllowed(mirrorLinkAllowed);
        availability.updateFromProductConfig(config);
    }

    @Test
    public void theProductConfigSetsFreemiumUnlessMirrorLinkIsRefused() {
        // Before any product config is applied, freemium is off.
        assertFalse(availability.isFreemiumEnabled());
        // A null mirror-link flag counts as not refused, so freemium turns on.
        applyProduct(true, null);
        assertTrue(availability.isFreemiumEnabled());
        // An explicit false refuses mirror link, and freemium goes off even though the config sets
        // freemium.
        applyProduct(true, false);
        assertFalse(availability.isFreemiumEnabled());
        // With freemium unset in the config, it stays off whatever the mirror-link flag says.
        applyProduct(false, true);
        assertFalse(availability.isFreemiumEnabled());
    }

    @Test
    public void theAutomationLimitHoldsOnlyForFreemiumAtTheStoredMaximum() {
        AutomationRegistry automations = new AutomationRegistry();
        AutomationLimitChecker checker = new AutomationLimitChecker(preferences, automations, availability);
        // With a maximum of 2, one rule is under the limit and the second rule reaches it.
        preferences.putInt("pref_freemium_max_rules", 2);
        automations.add(new AutomationRule2("a", "", true));
        applyProduct(true, true);
        assertFalse(checker.isLimitReached());
        automations.add(new AutomationRule2("b", "", true));
        assertTrue(checker.isLimitReached());
        // Once freemium is off, the limit is not reported even though the count equals the
        // maximum.
        applyProduct(false, true);
        assertFalse(checker.isLimitReached());
    }

    @Test
    public void onlyAnUnproxiedNightVisionCameraIsLimitedAndOnlyWithoutFreemium() {
        // The base is instantiated through an empty anonymous subclass.
        FreemiumCameraBase base = new FreemiumCameraBase(context, availability) { };
        Camera camera = new Camera();
        camera.setNightVision(true);
        DeviceGroup group = new DeviceGroup();
        // An empty group has no limited camera.
        assertFalse(base.hasLimitedCamera(group));
        group.addDevice(camera);
        assertTrue(base.hasLimitedCamera(group));
        camera.setProxied(true);
        // A proxied camera is not limited.
        assertFalse(base.hasLimitedCamera(group));
        camera.setProxied(false);
        applyProduct(true, true);
        // With freemium on, the same unproxied night-vision camera is no longer limited.
        assertFalse(base.hasLimitedCamera(group));
    }
}
