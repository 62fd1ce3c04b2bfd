/*
 * Answers the web page's scan-bluetooth request by walking the user through permission, Bluetooth,
 * location and settings prompts, then asking for the current Wi-Fi password and starting a BLE
 * scan through DeviceDefinition. Each handle call rebuilds the whole flow: it creates a fresh
 * DeviceDefinition and wires its scan results back to the page as a JavaScript postMessage call.
 * It then subscribes to each prompt's outcome before calling start on WebViewPermissionsModel.
 * Every outcome either advances to the next step or posts a failure UrlResult through
 * urlSuccessLiveData, and WizBleCache carries the SSID and password to the connect call.
 */
package de.meldalio.smarthomeb2c.devices.wiz.pairing

import android.content.Context
import android.net.wifi.WifiManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.commons.fragment.UrlResult
import de.meldalio.smarthomeb2c.commons.fragment.UrlHandler
import de.meldalio.smarthomeb2c.commons.fragment.UrlSuccessLiveData
import de.meldalio.smarthomeb2c.commons.fragment.permissions.WebViewPermissionLifecycleObserver
import de.meldalio.smarthomeb2c.devices.cameras.pairing.EnterPasswordDialog
import de.meldalio.smarthomeb2c.devices.wiz.pairing.connection.WizBleCache

import io.reactivex.disposables.CompositeDisposable

import logging.LoggerProvider

import webpermissions.PermissionResultHandler
import webpermissions.WebViewPermissionsModel

import org.slf4j.Logger

class WizBleDiscoveryUrlHandler(
    private val urlSuccessLiveData: UrlSuccessLiveData,
    private val permissionResultHandler: PermissionResultHandler,
    private val wizBleCache: WizBleCache
) : UrlHandler {
    private lateinit var wizBleDiscoveryViewModel: DeviceDefinition
    private val logger: Logger = LoggerProvider.getLogger(WizBleDiscoveryUrlHandler::class.java)
    private val disposables = CompositeDisposable()

    override fun handle(
        url: String,
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        webViewPermissionLifecycleObserver: WebViewPermissionLifecycleObserver
    ) {
        setupPermissionFlow(activity, lifecycleOwner, webViewPermissionLifecycleObserver)
    }

    override fun canHandle(url: String): Boolean {
        // This is a prefix match, so anything after scan-bluetooth also matches; handle ignores
        // the URL content.
        return url.startsWith("webview://scan-bluetooth")
    }

    override fun dispose() {
        // Guards against dispose running before any handle call has created the DeviceDefinition.
        if (::wizBleDiscoveryViewModel.isInitialized) {
            wizBleDiscoveryViewModel.stop()
        }
    }

    private fun setupPermissionFlow(
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        webViewPermissionLifecycleObserver: WebViewPermissionLifecycleObserver
    ) {
        // Disposes subscriptions left by an earlier handle call, so each prompt result is handled
        // by one set of handlers.
        disposables.clear()

        wizBleDiscoveryViewModel = DeviceDefinition()
        wizBleDiscoveryViewModel.getScanResults().observe(lifecycleOwner) { scanResult ->
            val macAddress = scanResult.getMacAddress()
            val wifiSsid = scanResult.getWifiSsid()

            // Both values must be present; a scan result missing either is reported as a pairing
            // error instead of being sent to the page.
            if (macAddress.isNotEmpty() && wifiSsid.isNotEmpty()) {
                // Both values are escaped because they sit inside single-quoted JavaScript
                // literals.
                val url =
                    "javascript:(function(){window.postMessage({name:'scan-bluetooth-callback', data: { 'macAddress': '${escapeJs(macAddress)}', 'wifi_ssid': '${escapeJs(wifiSsid)}'} }, '*')})()"
                logger.debug(url)
                urlSuccessLiveData.postValue(UrlResult(true, url))
            } else {
                showPairingError()
            }
        }

        val webViewPermissionsModel = WebViewPermissionsModel(webViewPermissionLifecycleObserver)

        // Only start the process when the device supports it.
        if (!webViewPermissionsModel.isSupported(activity.packageManager)) {
            // Returns after the scan observer is attached but before any prompt is subscribed or
            // started, so on an unsupported device the scan is never started.
            return
        }

        // An enabled Wi-Fi state goes straight to the SSID and password step.
        webViewPermissionsModel.getWifiEnabled()
            .observe(lifecycleOwner) { wifiEnabled ->
                if (wifiEnabled) {
                    handleAllPermissionsGranted(activity, wizBleDiscoveryViewModel)
                }
            }

        disposables.add(
            webViewPermissionLifecycleObserver.getBluetoothResult()
                .subscribe { enabled ->
                    if (enabled) {
                        webViewPermissionsModel.startBluetooth(activity)
                    } else {
                        showPairingError()
                    }
                }
        )
        // With all runtime permissions granted, Bluetooth starts only once background permission
        // is also held; otherwise that permission is requested next.
        disposables.add(
            webViewPermissionLifecycleObserver.getMultiplePermissionsResult()
                .subscribe { allOfthemGranted ->
                    if (allOfthemGranted) {
                        if (webViewPermissionsModel.hasBackgroundPermission(activity)) {
                            webViewPermissionsModel.startBluetooth(activity)
                        } else {
                            webViewPermissionsModel.requestBackground()
                        }
                    } else {
                        showPermissionDeniedDialog(
                            webViewPermissionsModel,
                            activity,
                            R.string.wiz_nearby_devices_permission_denied_title,
                            R.string.wiz_nearby_devices_permission_denied_message
                        )
                    }
                }
        )

        disposables.add(
            permissionResultHandler.getLocationPermissionResult()
                .subscribe { granted ->
                    if (granted) {
                        webViewPermissionsModel.startLocation(activity)
                    } else {
                        showPermissionDeniedDialog(
                            webViewPermissionsModel,
                            activity,
                            R.string.wiz_location_permission_denied_title,
                            R.string.wiz_location_permission_denied_message
                        )
                    }
                }
        )

        // A granted location result is the second path into handleAllPermissionsGranted, alongside
        // the Wi-Fi observer.
        disposables.add(
            webViewPermissionLifecycleObserver.getLocationResult()
                .subscribe { granted ->
                    if (granted) {
                        handleAllPermissionsGranted(activity, wizBleDiscoveryViewModel)
                    } else {
                        showPairingError()
                    }
                }
        )
        disposables.add(
            webViewPermissionLifecycleObserver.getSettingsResult()
                .subscribe { enabled ->
                    if (enabled) {
                        // A positive settings result calls start again, so the checks run from the
                        // beginning.
                        webViewPermissionsModel.start(activity)
                    } else {
                        showPairingError()
                    }
                }
        )

        // Called last, once every result subscription is in place.
        webViewPermissionsModel.start(activity)
    }

    // Escapes a value for use inside a single-quoted JavaScript string.
    private fun escapeJs(value: String): String {
        // Backslashes are doubled first, because doubling them after the quote step would turn
        // each inserted \' into \\' and end the string early. For example, O'Neil becomes O\'Neil.
        return value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }

    /**
     * This step needs a connected Wi-Fi network. Its SSID is cached first, and then the password
     * dialog's callback caches the password, connects with the cache and starts discovery, with
     * connect before start.
     */
    private fun handleAllPermissionsGranted(activity: FragmentActivity, wizBleDiscoveryViewModel: DeviceDefinition) {
        val ssid = getCurrentSsid(activity)
        if (ssid.isNotEmpty()) {
            wizBleCache.setSsid(ssid)
            showPasswordDialog(
                activity,
                activity.getString(R.string.wiz_wifi_pass_tile),
                activity.getString(R.string.wiz_wifi_pass_message, ssid)
            ) { password ->
                wizBleCache.setPassword(password)
                wizBleDiscoveryViewModel.connect(activity, wizBleCache)
                wizBleDiscoveryViewModel.start()
            }
        } else {
            showPairingError()
        }
    }

    private fun showPermissionDeniedDialog(
        model: WebViewPermissionsModel,
        activity: FragmentActivity,
        titleResId: Int,
        messageResId: Int
    ) {
        model.showDeniedDialog(activity, titleResId, messageResId)
    }

    private fun showPasswordDialog(
        activity: FragmentActivity,
        title: String,
        description: String,
        callback: (String) -> Unit
    ) {
        EnterPasswordDialog(title, description, callback).show(
            activity.supportFragmentManager,
            "tag_password_dialog"
        )
    }

    /**
     * Failure results carry no script, only the pairing error title and message resources.
     */
    private fun showPairingError() {
        urlSuccessLiveData.postValue(
            UrlResult(
                false,
                "",
                R.string.wiz_pairing_error_title,
                R.string.wiz_pairing_error_message
            )
        )
    }

    private fun getCurrentSsid(activity: FragmentActivity): String {
        val wifiManager =
            activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // A networkId of -1 means the device is not associated with any network, so an empty
        // string is returned and the caller reports a pairing error.
        return if (wifiManager.isWifiEnabled && wifiManager.connectionInfo.networkId != -1) {
            wifiManager.connectionInfo.ssid
        } else {
            ""
        }
    }
}
