package app.permission3

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import d.c_2
import activityresult.contract.d_2
import activityresult.contract.e_2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Each launcher must be registered in onCreate before any launch call. Calling a launch method
 * first throws, because the lateinit property is not yet set.
 */
class PermissionLauncher(
    private val registry: c_2
) : DefaultLifecycleObserver {
    lateinit var bluetoothPermissionLauncher: d.b_2<Intent>
    lateinit var locationPermissionLauncher: d.b_2<IntentSenderRequest>
    lateinit var multiplePermissionsLauncher: d.b_2<Array<String>>
    lateinit var settingsLauncher: d.b_2<Intent>

    /**
     * These subjects keep no value, so a result that arrives while nobody is subscribed is lost.
     */
    val locationGranted: Observable<Boolean> = PublishSubject.create()
    val bluetoothGranted: Observable<Boolean> = PublishSubject.create()
    val multiplePermissionsGranted: Observable<Boolean> = PublishSubject.create()
    val settingsGranted: Observable<Boolean> = PublishSubject.create()

    /**
     * Each key must be unique within the registry, so the four launchers do not take over each
     * other's results.
     */
    override fun onCreate(owner: LifecycleOwner) {
        bluetoothPermissionLauncher = registry.j(
            "bluetooth",
            d_2(),
            ::onBluetoothResult
        )

        locationPermissionLauncher = registry.j(
            "location",
            e_2(),
            ::onLocationResult
        )

        settingsLauncher = registry.j(
            "settings",
            d_2(),
            ::onSettingsResult
        )

        multiplePermissionsLauncher = registry.j(
            "multiple_permissions",
            e.b_2(),
            ::onMultiplePermissionsResult
        )
    }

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
     * True only when no permission was denied. An empty result map also counts as granted.
     */
    private fun onMultiplePermissionsResult(result: Map<String, Boolean>) {
        (multiplePermissionsGranted as PublishSubject<Boolean>).onNext(
            result.filterValues { !it }.isEmpty()
        )
    }

    fun launchBluetoothPermission(intent: Intent?) {
        bluetoothPermissionLauncher.a(intent)
    }

    fun launchLocationPermission(intent: IntentSenderRequest?) {
        locationPermissionLauncher.a(intent)
    }

    fun launchMultiplePermissions(permissions: Array<String>) {
        multiplePermissionsLauncher.a(permissions)
    }

    fun launchSettings(intent: Intent?) {
        settingsLauncher.a(intent)
    }

    /**
     * Lets a caller report a denial on the settings stream without opening the settings screen.
     */
    fun emitSettingsDenied() {
        (settingsGranted as PublishSubject<Boolean>).onNext(false)
    }
}
