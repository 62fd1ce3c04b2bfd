/*
 * Base preference screen that resolves the application, a PreferenceStore and the settings
 * repository from SdkConfig, each lazily on its first access.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

import androidx.preference.PreferenceFragmentCompat
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.utils.PreferenceStore

abstract class BasePreferencesFragment : PreferenceFragmentCompat() {
    private val application by lazy {
        SdkConfig.application()
    }
    private val prefs by lazy {
        // The !! throws if SdkConfig has no application when prefs is first read.
        PreferenceStore.get(SdkConfig.application()!!)
    }
    private val settingsRepository by lazy {
        SdkConfig.settings()
    }
}
