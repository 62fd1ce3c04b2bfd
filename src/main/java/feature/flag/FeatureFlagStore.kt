/*
 * Keeps the user's screenshot choice in preferences, with a feature flag supplying the default,
 * and mirrors that choice onto a window's FLAG_SECURE. Saving a choice reapplies the flags to the
 * given window at once; any other window needs applyWindowFlags called for it.
 */
package feature.flag

import android.view.Window
import android.view.WindowManager

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class FeatureFlagStore(private val preferences: PreferencesProvider, private val featureFlags: FeatureFlags) {
    fun isScreenshotEnabled(): Boolean {
        val defaultValue = featureFlags.`is`("security.screenshots.enabled.default")
        // A saved choice overrides the flag default, so the flag only matters until the user
        // picks.
        return preferences.getBoolean("screenshot_enabled", defaultValue)
    }

    fun setScreenshotEnabled(enabled: Boolean, window: Window) {
        preferences.putBoolean("screenshot_enabled", enabled)
        applyWindowFlags(window)
    }

    // FLAG_SECURE blocks screenshots and screen recording of the window
    fun applyWindowFlags(window: Window) {
        if (isScreenshotEnabled()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
