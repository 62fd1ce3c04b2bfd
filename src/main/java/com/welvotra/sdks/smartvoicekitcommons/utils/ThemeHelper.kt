/*
 * Decides whether dark mode applies. It uses the SDK's configured setting, or the system
 * night-mode flag when that setting is neither ON nor OFF. One shared instance is obtained through
 * the companion's SingletonHolder.
 */
package com.welvotra.sdks.smartvoicekitcommons.utils

import android.content.Context
import android.content.res.Configuration
import com.welvotra.sdks.smartvoicekitcommons.enums.DarkMode
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig

class ThemeHelper private constructor(private val context: Context) {

    /**
     * Captured once when the instance is built, so later SdkConfig changes do not reach this
     * instance.
     */
    private val darkMode = SdkConfig.darkMode

    companion object : SingletonHolder<ThemeHelper, Context>(::ThemeHelper)

    // Returns 2 when the system is in night mode, 1 otherwise.
    fun getSystemThemeMode(): Int = if (context.resources?.configuration
            ?.let { it.uiMode and Configuration.UI_MODE_NIGHT_MASK } == Configuration.UI_MODE_NIGHT_YES) {
        2
    } else {
        // Also reached when resources or configuration is null, since null never equals
        // UI_MODE_NIGHT_YES.
        1
    }


    fun getSystemDarkMode(): DarkMode = when (getSystemThemeMode()) {
        2 -> DarkMode.ON
        else -> DarkMode.OFF
    }

    fun isDarkModeEnabled(): Boolean = when (darkMode) {
        DarkMode.ON -> true
        DarkMode.OFF -> false
        else -> getSystemDarkMode() == DarkMode.ON
    }

}
