/*
 * Runs a Bluetooth scan requested by a WebView URL. open chains permission, Bluetooth, location
 * and settings checks, then asks for the Wi-Fi password and starts the scan. Each step is an Rx
 * subscription or LiveData observer: a true result calls the next checker method, and most false
 * results post a failure or show a rationale. Scan results come back through
 * WizBleDiscoveryViewModel and become a javascript: URL posted to urlSuccessLiveData. The SSID and
 * password are stored in wizBleCache before scanning, and reset only pauses the current scan.
 */
package webview.wifisetup

import android.content.Context
import android.net.wifi.WifiManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.core.ErrorConsumer
import app.di.providers.WizBleCache
import app.permission3.BlePermissionChecker
import app.permission3.PermissionLauncher
import app.permission3.PermissionResultStream
import app.resources.ResourceIds
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.fragment.UrlSuccessData
import de.meldalio.smarthomeb2c.commons.fragment.UrlSuccessLiveData
import de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher
import de.meldalio.smarthomeb2c.devices.cameras.pairing.EnterPasswordDialog
import io.reactivex.disposables.CompositeDisposable
import logging.LogHelper
import org.slf4j.Logger

/** Handles WebView URLs which can be opened in the app but require some interactions. */
class WizWebViewUrlHandler(
        private val urlSuccessLiveData: UrlSuccessLiveData,
        private val permissionResultHandler: PermissionResultStream,
        private val wizBleCache: WizBleCache
) : WebViewLauncher {

        /**
         * Used only to log the JavaScript callback at debug level.
         */
        private val logger: Logger = LogHelper.getLogger(WizWebViewUrlHandler::class.java)
        /**
         * Recreated on every open and unset until the first one, which reset checks before using
         * it.
         */
        private lateinit var wizBleDiscoveryViewModel: WizBleDiscoveryViewModel
        /**
         * Holds the Rx subscriptions of the current open. It is cleared at the start of each open
         * so handlers from an earlier call do not fire again.
         */
        private val subscriptions = CompositeDisposable()

        /**
         * Shared failure path: a false result with an empty callback, plus the Wiz pairing error
         * title and message ids.
         */
        private fun postUrlFailure() {
                urlSuccessLiveData.postValue(
                        UrlSuccessData(
                                false,
                                "",
                                ResourceIds2.wiz_pairing_error_title,
                                ResourceIds2.wiz_pairing_error_message
                        )
                )
        }

        /**
         * Returns the connected network's SSID as WifiManager reports it, or an empty string when
         * Wi-Fi is off or no network is joined. The suppression covers the deprecated
         * connectionInfo accessor.
         */
        @Suppress("DEPRECATION")
        private fun getCurrentWifiSsid(activity: FragmentActivity): String {
                val wifiManager =
                        activity.applicationContext.getSystemService(Context.WIFI_SERVICE)
                                as WifiManager
                var ssid = ""
                // A networkId of -1 means there is no current network, so ssid stays empty.
                // Android wraps a UTF-8 SSID in double quotes, and the value is passed on
                // unchanged, quotes included.
                if (wifiManager.isWifiEnabled && wifiManager.connectionInfo.networkId != -1) {
                        ssid = wifiManager.connectionInfo.ssid!!
                }
                return ssid
        }

        /**
         * Reached once the permission chain succeeds. The SSID must be known first, because the
         * dialog message shows it and an empty one ends the flow.
         */
        private fun askWifiPassword(
                activity: FragmentActivity,
                wizBleDiscoveryViewModel: WizBleDiscoveryViewModel
        ) {
                val ssid = getCurrentWifiSsid(activity)
                if (ssid.isNotEmpty()) {
                        // The SSID is cached before the dialog opens, so it is already stored when
                        // the user confirms.
                        wizBleCache.setNetworkSsid(ssid)
                        showPasswordDialog(
                                activity,
                                activity.getString(ResourceIds.wiz_wifi_password_title),
                                activity.getString(ResourceIds.wiz_wifi_password_message, ssid),
                                {
                                        // The scan starts only after confirmation, and the
                                        // password is stored first, so the service built in
                                        // startScan receives a cache that already holds the SSID
                                        // and the password.
                                        wizBleCache.setPassword(it)
                                        wizBleDiscoveryViewModel.startScan(
                                                activity,
                                                wizBleCache
                                        )
                                },
                        )
                } else {
                        // Not on a Wi-Fi network: no dialog and no scan, only the failure result.
                        postUrlFailure()
                }
        }

        /** Escapes a value for use inside a single-quoted JavaScript string. */
        private fun escapeJsString(value: String): String =
                value.replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")

        /**
         * Wires the whole check chain for one open call: first the scan observer, then every
         * handler, and checkPermissions last to start the chain.
         */
        private fun subscribeToPermissions(
                activity: FragmentActivity,
                owner: LifecycleOwner,
                permissions: PermissionLauncher
        ) {
                // clear disposes the earlier subscriptions but keeps the container usable, unlike
                // dispose, so the adds below still take effect.
                subscriptions.clear()
                // A plain instance, not obtained from a ViewModelProvider. Each open replaces the
                // previous one, so later startScan and reset calls reach only the newest.
                wizBleDiscoveryViewModel = WizBleDiscoveryViewModel()
                val scanResults = wizBleDiscoveryViewModel.getScanResults
                // Bound to owner, so results stop arriving once the owner's lifecycle is
                // destroyed.
                scanResults.observe(
                        owner,
                        { advertisementInfo ->
                                val macAddress: String = advertisementInfo.macAddress
                                val networkSsid: String =
                                        advertisementInfo.networkSSID
                                // Both fields are required; an advertisement with either one empty
                                // is reported as a pairing failure.
                                if (macAddress.isNotEmpty() && networkSsid.isNotEmpty()) {
                                        // Builds a javascript: URL that posts a
                                        // 'scan-bluetooth-callback' message. For example, MAC
                                        // AA:BB:CC:DD:EE:FF and SSID Bob's Wi-Fi give
                                        // 'macAddress': 'AA:BB:CC:DD:EE:FF', 'wifi_ssid': 'Bob\'s
                                        // Wi-Fi', and the escape keeps the apostrophe from closing
                                        // the string early.
                                        val jsCallback =
                                                "javascript:(function(){window.postMessage({name:'scan-bluetooth-callback', data: { 'macAddress': '${escapeJsString(macAddress)}', 'wifi_ssid': '${escapeJsString(networkSsid)}'} }, '*')})()"
                                        logger.debug(jsCallback)
                                        // The two-argument UrlSuccessData carries the callback
                                        // where the failure path sends an empty string.
                                        urlSuccessLiveData.postValue(
                                                UrlSuccessData(true, jsCallback)
                                        )
                                } else {
                                        postUrlFailure()
                                }
                        }
                )
                // One checker per open, shared by every handler below; the handlers call back into
                // it to move to the next step.
                val blePermissionChecker = BlePermissionChecker(permissions)
                val packageManager = activity.packageManager
                // On devices without BLE support, nothing is subscribed and a failure is posted
                // at once.
                if (blePermissionChecker.isBleSupported(packageManager)) {
                        // A second route to the password prompt alongside locationGranted. A false
                        // value here does nothing.
                        blePermissionChecker.permissionResult.observe(
                                owner,
                                { isGranted ->
                                        if (isGranted) {
                                                askWifiPassword(
                                                        activity,
                                                        wizBleDiscoveryViewModel
                                                )
                                        }
                                }
                        )
                        // A true bluetoothGranted moves on to the location check, and a false one
                        // ends the flow with a failure.
                        subscriptions.add(
                                permissions.bluetoothGranted.subscribe(
                                        { isGranted ->
                                                if (isGranted) {
                                                        blePermissionChecker
                                                                .checkLocationPermission(activity)
                                                } else {
                                                        postUrlFailure()
                                                }
                                        },
                                        ErrorConsumer()
                                )
                        )
                        // When the permissions are granted, the location check runs at once if
                        // Bluetooth is on, and requestEnableBluetooth is called otherwise. A
                        // denial shows the nearby-devices rationale instead of posting a failure.
                        subscriptions.add(
                                permissions.multiplePermissionsGranted.subscribe(
                                        { isGranted: Boolean ->
                                                if (isGranted) {
                                                        if (blePermissionChecker.isBluetoothEnabled(
                                                                        activity
                                                                )
                                                        ) {
                                                                blePermissionChecker
                                                                        .checkLocationPermission(
                                                                                activity
                                                                        )
                                                        } else {
                                                                blePermissionChecker
                                                                        .requestEnableBluetooth()
                                                        }
                                                } else {
                                                        blePermissionChecker.showPermissionRationale(
                                                                activity,
                                                                ResourceIds2.wiz_nearby_devices_permission_denied_title,
                                                                ResourceIds2.wiz_nearby_devices_permission_denied_message
                                                        )
                                                }
                                        },
                                        ErrorConsumer()
                                )
                        )
                        // The only stream that comes from the constructor rather than from the
                        // launcher. True moves on to checkLocationSettings, and false shows the
                        // location rationale.
                        subscriptions.add(
                                permissionResultHandler.results.subscribe(
                                        { isGranted: Boolean ->
                                                if (isGranted) {
                                                        blePermissionChecker.checkLocationSettings(
                                                                activity
                                                        )
                                                } else {
                                                        blePermissionChecker.showPermissionRationale(
                                                                activity,
                                                                ResourceIds2.wiz_location_permission_denied_title,
                                                                ResourceIds2.wiz_location_permission_denied_message
                                                        )
                                                }
                                        },
                                        ErrorConsumer()
                                )
                        )
                        // True is the last gate before the password prompt; false posts a failure.
                        subscriptions.add(
                                permissions.locationGranted.subscribe(
                                        { isGranted: Boolean ->
                                                if (isGranted) {
                                                        askWifiPassword(
                                                                activity,
                                                                wizBleDiscoveryViewModel
                                                        )
                                                } else {
                                                        postUrlFailure()
                                                }
                                        },
                                        ErrorConsumer()
                                )
                        )
                        // True restarts from checkPermissions, so the chain is walked again from
                        // the top; false posts a failure.
                        subscriptions.add(
                                permissions.settingsGranted.subscribe(
                                        { isGranted: Boolean ->
                                                if (isGranted) {
                                                        blePermissionChecker.checkPermissions(
                                                                activity
                                                        )
                                                } else {
                                                        postUrlFailure()
                                                }
                                        },
                                        ErrorConsumer()
                                )
                        )
                        // Called only after every handler above is attached, so a result emitted
                        // straight away can still reach its subscriber.
                        blePermissionChecker.checkPermissions(activity)
                } else {
                        postUrlFailure()
                }
        }

        /**
         * Shows the dialog under tag_password_dialog; confirmListener receives the entered text.
         */
        private fun showPasswordDialog(
                activity: FragmentActivity,
                title: String,
                message: String,
                confirmListener: (String) -> Unit
        ) {
                val passwordDialog = EnterPasswordDialog(title, message, confirmListener)
                passwordDialog.show(
                        activity.supportFragmentManager,
                        "tag_password_dialog"
                )
        }

        /**
         * The url itself is not used, so every matching URL starts the same flow.
         */
        override fun open(
                url: String,
                activity: FragmentActivity,
                lifecycleOwner: LifecycleOwner,
                webViewPermissionLifecycleObserver: PermissionLauncher
        ) {
                subscribeToPermissions(activity, lifecycleOwner, webViewPermissionLifecycleObserver)
        }

        override fun isWebViewUrl(url: String): Boolean {
                // A prefix match, so any path or query after scan-bluetooth still selects this
                // handler.
                return url.startsWith("webview://scan-bluetooth")
        }

        /**
         * Only pauses scanning; the Rx subscriptions stay in place until the next open clears
         * them. Does nothing before the first open.
         */
        override fun reset() {
                if (this::wizBleDiscoveryViewModel.isInitialized) {
                        wizBleDiscoveryViewModel.pauseScan()
                }
        }
}
