/*
 * Single-method listener receiving a Context with NotificationData; a Kotlin lambda can implement
 * it.
 */
package app.listeners4

import android.content.Context
import listenerdata.NotificationData

fun interface ContextDataCallback {
    fun onContextData(context: Context, data: NotificationData)
}
