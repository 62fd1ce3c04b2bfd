package com.welvotra.sdks.smartvoicekitcommons

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.config.AppConfig
import app.prefs.ConnectivityObserver
import config.ApiConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.DarkMode
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.StyleIds
import java.util.Locale

/**
 * The voice kit's configuration in force: SvkConfigurationGenerator copies the values it built into
 * this object when the kit is initialised, and the kit's screens and views read them from here.
 */
@SuppressLint("StaticFieldLeak")
object SdkConfig {

    /** The host application, set at initialise. */
    var application: Application? = null

    /** The skin the kit's screens and views are drawn in. */
    var skin: Skin = Skin.MAGENTA

    /** The configured dark mode; AUTO follows the system's night mode. */
    var darkMode: DarkMode = DarkMode.OFF

    /** The configuration itself, for the callers that ask for the instance. */
    @JvmStatic
    fun getInstance(): SdkConfig = this

    /** The same instance under the name most of the kit's views read it by. */
    @JvmStatic
    val AnalyticsTracker: SdkConfig
        get() = this

    fun application(): Application? = application

    /** Opens the link shown on the kit's consent screens; the host sets it, unset it does nothing. */
    var linkHandler: (Context) -> Unit = {}

    fun linkHandler(): (Context) -> Unit = linkHandler

    /** Opens the action of a tapped smartcard; the host sets it, unset it does nothing. */
    var actionHandler: (action: String, entry: ConversationEntry) -> Unit = { _, _ -> }

    /** The same instance under the name the consent screens read their UI settings by. */
    fun uiConfig(): SdkConfig = this

    /** The theme of the kit's screens, set on activities and fragments before their views inflate. */
    fun themeResId(): Int = StyleIds.SmartVoiceKitTheme

    /** Whether the device has a connected network. */
    fun isConnected(): Boolean = application()?.let { ConnectivityObserver.isNetworkConnected(it) } ?: false

    /** Whether Data Saver restricts the application's background data. */
    fun isRestricted(): Boolean {
        val manager = application()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    /** Whether the host remembers a selected voice device. */
    fun hasDevice(): Boolean = AppConfig.settings().hasSelectedDevice()

    /** The selected voice device's serial number, null when none is selected. */
    fun deviceSerial(): String? = AppConfig.selectedDeviceSerialNumber()

    /** The selected voice device's name, null when it has none. */
    fun deviceName(): String? = AppConfig.selectedDeviceName()

    /** Whether requests from the default fallback source show no source name. */
    fun isDefaultSourceHidden(): Boolean = AppConfig.settings().hideDefaultSource()

    /** The voice back-end tenant, set at initialise. */
    var apiConfig: ApiConfig? = null

    /** The tenant in force, for the kit's clients built after initialise. */
    fun apiConfig(): ApiConfig = apiConfig!!

    /** The same instance under the name the kit's views read their settings by. */
    fun settings(): SdkConfig = this

    /** The language answers are spoken in: the tenant's, else the device's. */
    fun vocalisationLanguage(): String = apiConfig?.vocalisationLanguage() ?: Locale.getDefault().language
}
