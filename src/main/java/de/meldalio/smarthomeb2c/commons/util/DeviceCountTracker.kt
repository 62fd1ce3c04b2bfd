/*
 * Pushes device-count user properties to two analytics recorders without blocking the caller.
 * reportDeviceCounts puts all recording into one ObservableOnSubscribe, and subscribeInBackground
 * runs it on AppSchedulers.background(). The total and switch counts go to both moEngageTracker
 * and countlyPropertyTracker, then reportDeviceTypeCounts sends per-type counts to moEngageTracker
 * alone. Any exception skips the remaining calls and is dropped.
 */
package de.meldalio.smarthomeb2c.commons.util

import app.analytics2.UserPropertyRecorder
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import scheduling.AppSchedulers
import java.util.Locale

/**
 * A class to keep your MoEngage user profile updated w.r.t SMH device count.
 */
class DeviceCountTracker(
    private val moEngageTracker: MoEngageTracker,
    private val countlyPropertyTracker: UserPropertyRecorder
) {
    private fun subscribeInBackground(action: ObservableOnSubscribe<Any>) {
        // subscribe() gets no callbacks and its Disposable is not kept, so the caller returns at
        // once and the work cannot be cancelled from here.
        Observable.create(action).subscribeOn(AppSchedulers.background()).subscribe()
    }

    /** Turns snake_case into camelCase by dropping each underscore and upper-casing the following character. */
    private fun String.toCamelCase(): String {
        // Example: "window_contact" becomes "windowContact". Only an underscore followed by a
        // letter or digit is replaced, so "a__b" becomes "a_B" and a trailing underscore stays.
        return Regex("_[a-zA-Z0-9]").replace(this) {
            it.value.replace("_", "").uppercase(Locale.ROOT)
        }
    }

    /** Reports count of each device-type values (may it be thermostat/socket/lock) to MoEngage */
    private fun reportDeviceTypeCounts(devicesList: List<DeviceModel>) {
        val attributesForDeviceTypeCount = mutableMapOf<String, Int>()
        devicesList.forEach {
            // Devices whose types give the same camelCase name share one counter. Types absent
            // from the list get no attribute, so an empty list sets none.
            val attributeName = "${it.type.toString().toCamelCase()}Count"
            if (attributesForDeviceTypeCount.containsKey(attributeName)) {
                attributesForDeviceTypeCount[attributeName] =
                    attributesForDeviceTypeCount.getValue(attributeName) + 1
            } else {
                attributesForDeviceTypeCount[attributeName] = 1
            }
        }
        attributesForDeviceTypeCount.forEach {
            moEngageTracker.setIntAttribute(it.key, it.value)
        }
    }


    /** Reports total device count and total "switch" count to MoEngage and Countly. */
    fun reportDeviceCounts(devicesList: List<DeviceModel>, switchDevicesCount: Int) {
        subscribeInBackground(
            ObservableOnSubscribe {
                try {
                    moEngageTracker.setIntAttribute(
                        "deviceCount",
                        devicesList.size
                    )
                    moEngageTracker.setIntAttribute(
                        "switchConnectedCount",
                        switchDevicesCount
                    )
                    countlyPropertyTracker.recordUserProperty(
                        "deviceCount",
                        devicesList.size
                    )
                    countlyPropertyTracker.recordUserProperty(
                        "switchConnectedCount",
                        switchDevicesCount
                    )
                    reportDeviceTypeCounts(devicesList)
                } catch (e: Exception) {
                } finally {
                    // Completing in finally ends the Observable even when an exception was caught.
                    it.onComplete()
                }
            }
        )
    }
}
