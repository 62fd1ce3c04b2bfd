/*
 * Registers four activity-result launchers with the given registry when the lifecycle owner is
 * created, and republishes each result as a Boolean on a matching observable. Callers subscribe to
 * an observable and then call the matching launch method. Each launch method needs onCreate to
 * have run first, because that is where the lateinit launchers are assigned. The observables are
 * PublishSubjects, so a subscriber only receives results emitted after it subscribes.
 */
package app.permission3

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PermissionLauncher(
    private val registry: ActivityResultRegistry
) : DefaultLifecycleObserver {
    /**
     * Reading any of these launchers before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var bluetoothPermissionLauncher: ActivityResultLauncher<Intent>
    lateinit var locationPermissionLauncher: ActivityResultLauncher<IntentSenderRequest>
    lateinit var multiplePermissionsLauncher: ActivityResultLauncher<Array<String>>
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    /**
     * These are typed as Observable so outside code cannot emit on them, and the handlers below
     * cast them back to PublishSubject to push values.
     */
    val locationGranted: Observable<Boolean> = PublishSubject.create()
    val bluetoothGranted: Observable<Boolean> = PublishSubject.create()
    val multiplePermissionsGranted: Observable<Boolean> = PublishSubject.create()
    val settingsGranted: Observable<Boolean> = PublishSubject.create()

    override fun onCreate(owner: LifecycleOwner) {
        // Each key string must be unique within the registry, because the registry uses it to
        // route a result back to its callback.
        bluetoothPermissionLauncher = registry.register(
            "bluetooth",
            ActivityResultContracts.StartActivityForResult(),
            ::onBluetoothResult
        )

        locationPermissionLauncher = registry.register(
            "location",
            ActivityResultContracts.StartIntentSenderForResult(),
            ::onLocationResult
        )

        settingsLauncher = registry.register(
            "settings",
            ActivityResultContracts.StartActivityForResult(),
            ::onSettingsResult
        )

        multiplePermissionsLauncher = registry.register(
            "multiple_permissions",
            ActivityResultContracts.RequestMultiplePermissions(),
            ::onMultiplePermissionsResult
        )
    }

    /**
     * Emits true only for RESULT_OK, so a cancelled activity reports false.
     */
    private fun onBluetoothResult(result: ActivityResult) {
        (bluetoothGranted as PublishSubject<Boolean>).onNext(result.resultCode == Activity.RESULT_OK)
    }

    private fun onLocationResult(result: ActivityResult) {
        (locationGranted as PublishSubject<Boolean>).onNext(result.resultCode == Activity.RESULT_OK)
    }

    // Any return from the settings screen is reported as true.
    private fun onSettingsResult(result: ActivityResult) {
        (settingsGranted as PublishSubject<Boolean>).onNext(true)
    }

    /**
     * Emits true only when no entry in the map is false. For example {A=true, B=false} gives
     * false, and an empty map gives true.
     */
    private fun onMultiplePermissionsResult(result: Map<String, Boolean>) {
        (multiplePermissionsGranted as PublishSubject<Boolean>).onNext(
            result.filterValues { !it }.isEmpty()
        )
    }

    /**
     * The launch methods below all fail with an exception if onCreate has not yet assigned their
     * launcher.
     */
    fun launchBluetoothPermission(intent: Intent?) {
        bluetoothPermissionLauncher.launch(intent)
    }

    fun launchLocationPermission(intent: IntentSenderRequest?) {
        locationPermissionLauncher.launch(intent)
    }

    fun launchMultiplePermissions(permissions: Array<String>) {
        multiplePermissionsLauncher.launch(permissions)
    }

    fun launchSettings(intent: Intent?) {
        settingsLauncher.launch(intent)
    }

    /**
     * Lets a caller report a denial on settingsGranted, since the settings callback itself only
     * emits true.
     */
    fun emitSettingsDenied() {
        (settingsGranted as PublishSubject<Boolean>).onNext(false)
    }
}
