/*
 * Walks the user through the prerequisites for Bluetooth LE: Bluetooth must be on, on API 31 and
 * above the scan and connect permissions must be granted, then fine location must be granted and
 * the location settings usable. checkPermissions is the entry point, and each call launches at
 * most the first request still needed through the PermissionLauncher. This class does not resume
 * the chain by itself after a launched request. Success is published only through
 * permissionResult, and a denial in the rationale dialog goes to the launcher's
 * emitSettingsDenied.
 */
package app.permission3

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.IntentSenderRequest
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceIds2
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BlePermissionChecker(private val observer: PermissionLauncher) {

    /**
     * Backing store for permissionResult. It is only ever set to true, after a successful location
     * settings check, through postValue, which may be called from any thread.
     */
    private val permissionLiveData = MutableLiveData<Boolean>()

    private val logger: Logger = LoggerFactory.getLogger(BlePermissionChecker::class.java)

    /**
     * Exposed as read-only LiveData so that observers cannot post values themselves.
     */
    val permissionResult: LiveData<Boolean>
        get() = permissionLiveData

    /**
     * Shows a dialog that cannot be cancelled, so the user must choose a button. No reports
     * emitSettingsDenied; yes opens this app's system details page through the launcher. The
     * message resource is parsed as HTML.
     */
    fun showPermissionRationale(
        activity: FragmentActivity,
        @StringRes titleId: Int,
        @StringRes messageId: Int
    ) {
        val alertDialog = AlertDialog.Builder(activity)
            .setTitle(titleId)
            .setMessage(HtmlCompat.fromHtml(activity.getString(messageId), HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setCancelable(false)
            .setNegativeButton(ResourceIds2.dialog_denied_no) { _, _ ->
                observer.emitSettingsDenied()
            }
            .setPositiveButton(ResourceIds2.dialog_denied_yes) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package URI naming this app opens the settings page for this app's own
                    // entry.
                    data = Uri.fromParts("package", activity.packageName, null)
                }

                observer.launchSettings(intent)
            }
            .create()

        alertDialog.show()
    }

    private fun isPermissionGranted(activity: FragmentActivity, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks the system to turn Bluetooth on; the launcher receives the outcome, not this class.
     */
    fun requestEnableBluetooth() {
        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        observer.launchBluetoothPermission(enableIntent)
    }

    private fun requestLocationPermission(activity: FragmentActivity) {
        // Results of this request go to the activity's onRequestPermissionsResult under code 1234,
        // not through the launcher used by the other requests.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            1234
        )
    }

    /**
     * Checks only the BLE feature flag; whether Bluetooth is on or permitted is checked elsewhere.
     */
    fun isBleSupported(packageManager: PackageManager): Boolean {
        // Check if the device lacks Bluetooth support.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            logger.debug("This devices does not support BLE")
            return false
        }
        return true
    }

    /**
     * Both permissions must be granted. They exist only from API 31 (S), and the one caller checks
     * the version first.
     */
    private fun hasBluetoothPermissions(activity: FragmentActivity) =
        (isPermissionGranted(activity, Manifest.permission.BLUETOOTH_SCAN)
                && isPermissionGranted(activity, Manifest.permission.BLUETOOTH_CONNECT))

    fun isBluetoothEnabled(activity: FragmentActivity): Boolean {
        val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter

        // Returns false both when the device has no adapter and when the adapter is switched off.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }

    /**
     * On API 31 and above this requests the scan and connect permissions; below that, where those
     * runtime permissions do not exist, it asks to enable Bluetooth instead.
     */
    private fun requestBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestNewBluetoothPermissions()
        } else {
            requestEnableBluetooth()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun requestNewBluetoothPermissions() {
        observer.launchMultiplePermissions(
            arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
        )
    }

    /**
     * Location settings are checked only once fine location is granted; otherwise the runtime
     * request is shown and this call ends there.
     */
    fun checkLocationPermission(activity: FragmentActivity) {
        if (isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            checkLocationSettings(activity)
        } else {
            requestLocationPermission(activity)
        }
    }

    fun checkLocationSettings(activity: FragmentActivity) {
        // Builds the request with a 10 s interval, a 5 s fastest interval and priority 100, the
        // library's high accuracy value.
        val locationRequest = LocationRequest.create().apply {
            setInterval(10000L)
            setFastestInterval(5000L)
            setPriority(100)
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)

        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())

        // Posts true only when the states report location as usable; null states or unusable
        // location post nothing, so observers never receive false.
        task.addOnSuccessListener { result: LocationSettingsResponse ->
            result.locationSettingsStates?.let {
                if (it.isLocationUsable) {
                    permissionLiveData.postValue(true)
                }
            }
        }
        // Only resolvable failures are acted on: their resolution is wrapped in an
        // IntentSenderRequest and launched by the launcher. Any other exception leads to no
        // action.
        task.addOnFailureListener { exception: Exception ->
            if (exception is ResolvableApiException) {
                try {
                    val resolvable = exception.resolution
                    val intentSenderRequest = IntentSenderRequest.Builder(resolvable).build()
                    observer.launchLocationPermission(intentSenderRequest)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // A SendIntentException is only logged at debug level, and nothing is posted.
                    logger.debug(sendEx.message)
                }
            }
        }
    }

    /**
     * Order: Bluetooth on, then on API 31 and above the Bluetooth permissions, then the location
     * permission and settings. A disabled adapter stops the check at the Bluetooth step, whatever
     * the permission state.
     */
    fun checkPermissions(activity: FragmentActivity) {
        logger.debug("Start permissions check.")
        if (isBluetoothEnabled(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasBluetoothPermissions(activity)) {
                requestNewBluetoothPermissions()
            } else {
                checkLocationPermission(activity)
            }
        } else {
            requestBluetoothPermission()
        }
    }
}
