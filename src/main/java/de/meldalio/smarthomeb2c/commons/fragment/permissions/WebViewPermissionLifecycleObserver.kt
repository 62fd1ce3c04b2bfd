/*
 * Registers four activity-result launchers with the given registry when the owner is created, and
 * unregisters them when it is destroyed. Each launcher's result is reduced to a Boolean and pushed
 * into its own PublishSubject, which callers read through the matching getter. A caller should
 * subscribe before launching, because a PublishSubject only hands on values emitted after
 * subscription. Every launch method needs onCreate to have run first, since the lateinit launchers
 * are unset until then.
 */
package de.meldalio.smarthomeb2c.commons.fragment.permissions

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class WebViewPermissionLifecycleObserver(private val registry: ActivityResultRegistry) :
    DefaultLifecycleObserver {

    lateinit var locationPermissionLauncher: ActivityResultLauncher<IntentSenderRequest>

    lateinit var bluetoothPermissionLauncher: ActivityResultLauncher<Intent?>

    lateinit var multiplePermissionsLauncher: ActivityResultLauncher<Array<String>>

    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    private val locationResults: PublishSubject<Boolean> = PublishSubject.create()

    private val bluetoothResults: PublishSubject<Boolean> = PublishSubject.create()

    private val multiplePermissionsResults: PublishSubject<Boolean> = PublishSubject.create()

    private val settingsResults: PublishSubject<Boolean> = PublishSubject.create()

    override fun onCreate(owner: LifecycleOwner) {
        // Each launcher gets its own registry key, so every result comes back to its own callback
        // and subject.
        bluetoothPermissionLauncher =
            registry.register("bluetooth", ActivityResultContracts.StartActivityForResult(), this::onBluetoothResult)
        locationPermissionLauncher = registry.register("location", ActivityResultContracts.StartIntentSenderForResult(), this::onLocationResult)
        settingsLauncher = registry.register("settings", ActivityResultContracts.StartActivityForResult(), this::onSettingsResult)
        multiplePermissionsLauncher =
            registry.register("multiple_permissions", ActivityResultContracts.RequestMultiplePermissions(), this::onMultiplePermissionsResult)
    }

    /**
     * Releases the registry's callbacks, so no result is delivered to this observer after the
     * owner is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        bluetoothPermissionLauncher.unregister()
        locationPermissionLauncher.unregister()
        settingsLauncher.unregister()
        multiplePermissionsLauncher.unregister()
    }

    /**
     * Typed as Observable, so callers can subscribe but cannot push values into the subject.
     */
    fun getLocationResult(): Observable<Boolean> = locationResults

    fun getBluetoothResult(): Observable<Boolean> = bluetoothResults

    fun getMultiplePermissionsResult(): Observable<Boolean> = multiplePermissionsResults

    fun getSettingsResult(): Observable<Boolean> = settingsResults

    private fun onBluetoothResult(
        result: ActivityResult
    ) {
        bluetoothResults.onNext(result.resultCode == Activity.RESULT_OK)
    }

    private fun onLocationResult(
        result: ActivityResult
    ) {
        locationResults.onNext(result.resultCode == Activity.RESULT_OK)
    }

    private fun onSettingsResult(
        result: ActivityResult
    ) {
        // The result code is ignored, so coming back from settings always emits true, whether the
        // user accepted or cancelled.
        settingsResults.onNext(true)
    }

    private fun onMultiplePermissionsResult(map: Map<String, Boolean>) {
        // For example {CAMERA=true, LOCATION=false} leaves one missing entry and emits false,
        // while an empty map leaves none and emits true.
        val missingPermissions = map.filterNot { it.value }
        multiplePermissionsResults.onNext(missingPermissions.isEmpty())
    }

    fun resetSettingsResult() {
        // Apart from this method, the settings stream never carries false, so this is how a caller
        // clears an earlier true.
        settingsResults.onNext(false)
    }

    fun launchBluetoothPermission(intent: Intent?) = bluetoothPermissionLauncher.launch(intent)

    fun launchLocationPermission(intent: IntentSenderRequest?) =
        locationPermissionLauncher.launch(intent)

    fun requestMultiplePermissions(permissions: Array<String>) =
        multiplePermissionsLauncher.launch(permissions)

    fun launchSettings(intent: Intent?) = settingsLauncher.launch(intent)
}
