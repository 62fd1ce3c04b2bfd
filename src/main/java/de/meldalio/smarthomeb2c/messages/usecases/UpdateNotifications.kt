/*
 * Sends requests to remove notifications through the plugin caller and returns each call's
 * Completable unchanged.
 */
package de.meldalio.smarthomeb2c.messages.usecases

import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller
import io.reactivex.Completable

class UpdateNotifications(private val caller: B2CPluginCaller) {

    fun deleteNotifications(notificationIds: List<String>): Completable {
        // The IDs go in a mutable map under the key "ids".
        val data = mutableMapOf<String, Any>("ids" to notificationIds)
        return caller.call("removeNotifications", data)
    }

    fun deleteAllNotifications(): Completable {
        return caller.call("removeAllNotifications")
    }

    enum class Option{
        DELETE_ALL,
        DELETE_ALL_READ
    }
}
