/*
 * Intercepts web-view links that request Wi-Fi setup over Bluetooth for one vendor and reports the
 * outcome through urlSuccessLiveData. Each opened link gets its own WizWifiConnectionViewModel,
 * whose connection result is observed for the caller's lifecycle. Success posts a JavaScript
 * snippet for the page, and failure posts error resource ids. A link missing any credential
 * parameter fails at once without connecting.
 */
package webview.wifisetup

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.di.providers.WizBleCache
import app.di.providers.WizBleCredentials
import logging.LogHelper
import app.permission3.PermissionLauncher
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.fragment.UrlInterceptor
import de.meldalio.smarthomeb2c.commons.fragment.UrlSuccessData
import de.meldalio.smarthomeb2c.commons.fragment.UrlSuccessLiveData

class BluetoothWifiSetupUrlHandler internal constructor(
    private val urlSuccessLiveData: UrlSuccessLiveData,
    private val wizBleCache: WizBleCache
) : UrlInterceptor {
    private val logger = LogHelper.getLogger(BluetoothWifiSetupUrlHandler::class.java)

    override fun isWebViewUrl(url: String): Boolean {
        // This is a prefix match, so longer paths starting with the same text also match. The
        // vendor parameter must equal the expected value exactly, and a missing parameter yields
        // null and so false.
        return url.startsWith("webview://wifi-setup-via-bluetooth") && Uri.parse(url)
            .getQueryParameter("vendor") == "wiz"
    }

    override fun open(
        url: String,
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        webViewPermissionLifecycleObserver: PermissionLauncher
    ) {
        handleWifiSetupUrl(url, activity, lifecycleOwner)
    }

    private fun postUrlFailure() {
        // A failure carries an empty message plus the title and message resource ids of the setup
        // error.
        urlSuccessLiveData.value = UrlSuccessData(
            false,
            "",
            ResourceIds2.wifi_setup_error_title,
            ResourceIds2.wifi_setup_error_message
        )
    }

    private fun handleWifiSetupUrl(
        url: String,
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner
    ) {
        // The observer is registered before validation, but a validation failure is posted
        // directly and never passes through it.
        val wizWifiConnectionViewModel = WizWifiConnectionViewModel()
        wizWifiConnectionViewModel.getConnectionResult().observe(
            lifecycleOwner
        ) { isSuccess: Boolean ->
            if (isSuccess) {
                // Passed to the page as the success message; the script posts a window message
                // named for the callback with localCommunicationComplete set to true.
                val message = "javascript:(function(){window.postMessage({name:'wifi-setup-via-bluetooth-callback', data: { 'localCommunicationComplete': true } }, '*')})()"
                logger.debug(message)
                urlSuccessLiveData.value = UrlSuccessData(true, message)
            } else {
                postUrlFailure()
            }
        }

        // All credential parameters of the deep link are required
        val uri = Uri.parse(url)
        val encryptedPassword = uri.getQueryParameter("enc_pwd")
        val hid = uri.getQueryParameter("hid")
        val encryptedSSID = uri.getQueryParameter("enc_ssid")
        val reg = uri.getQueryParameter("reg")
        val env = uri.getQueryParameter("env")
        val iv = uri.getQueryParameter("iv")
        if (encryptedPassword.isNullOrEmpty() ||
            hid.isNullOrEmpty() ||
            encryptedSSID.isNullOrEmpty() ||
            reg.isNullOrEmpty() ||
            env.isNullOrEmpty() ||
            iv.isNullOrEmpty()) {
            postUrlFailure()
            return
        }
        // connect runs before the password is sent, and both use the same wizBleCache.
        wizWifiConnectionViewModel.connect(activity,
            WizBleCredentials(encryptedPassword, hid, encryptedSSID, reg, env, iv),
            wizBleCache)
        wizWifiConnectionViewModel.sendPassword(wizBleCache.getPassword())
    }

    override fun reset() {
    }
}
