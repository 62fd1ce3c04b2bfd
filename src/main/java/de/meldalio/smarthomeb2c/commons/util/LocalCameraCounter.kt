/*
 * Counts the camera-type devices whose setup configuration UID prefix appears in
 * LocalCameraModels, and reports that count as an integer attribute through the tracker. The work
 * runs on the IO scheduler inside a created Observable, which completes after counting whether or
 * not it failed.
 */
package de.meldalio.smarthomeb2c.commons.util

import de.meldalio.networking.beans.Device
import de.meldalio.networking.enums.DeviceType
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import scheduling.AppSchedulers

class LocalCameraCounter(private val tracker: MoEngageTracker) {


    fun countLocalIpCameras(allDevices: List<Device>) {
        subscribeInBackground {
            countLocalCameras(allDevices, this@LocalCameraCounter, it)
        }
    }

    /**
     * The Disposable returned by subscribe is discarded, so the caller neither waits for the count
     * nor can cancel it.
     */
    private fun subscribeInBackground(action: ObservableOnSubscribe<Any>) {
        Observable
            .create(action)
            .subscribeOn(AppSchedulers.io())
            .subscribe()
    }

    companion object {

        private fun countLocalCameras(
            allDevices: List<Device>,
            lcc: LocalCameraCounter,
            em: ObservableEmitter<Any>
        ) {
            // Any exception, including one thrown by getModelPrefix, skips the tracker update, and
            // onComplete in finally still ends the stream.
            try {
                val cameraDevices = ArrayList<Device>()
                allDevices.filter { it.type == DeviceType.CAMERA }.mapTo(cameraDevices) { it }

                var localCamerasCount = 0
                for (device in cameraDevices) {
                    val setupConfigUid = device.setupConfigUid
                    val modelPrefix =
                        lcc.getModelPrefix(setupConfigUid)
                    if (LocalCameraModels.localCameraModels.contains(modelPrefix)) {
                        localCamerasCount++
                    }
                }

                lcc.tracker.setIntAttribute(MoEngageConstants.LOCAL_COUNT_ATTR_NAME, localCamerasCount)

            } catch (e: Exception) {
                // Counting errors are ignored
            } finally {
                em.onComplete()
            }
        }
    }

    /**
     * Returns the UID up to its second colon, e.g. "dlink-camera:DCS-2670L:1" gives
     * "dlink-camera:DCS-2670L". With fewer than two colons secondIdx is -1 and subSequence throws.
     */
    private fun getModelPrefix(setupConfigUid: String): String {
        val firstIdx = setupConfigUid.indexOf(":")
        val secondIdx = setupConfigUid.indexOf(":", firstIdx + 1)
        return setupConfigUid.subSequence(0, secondIdx).toString()
    }
private object MoEngageConstants {
     val LOCAL_COUNT_ATTR_NAME = "localIPCamerasCount"
}

}
