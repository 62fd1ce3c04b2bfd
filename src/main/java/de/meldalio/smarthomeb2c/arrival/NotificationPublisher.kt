/*
 * Posts a tap-to-open notification each time onStateApplied is called, building everything from
 * the application context. The pending intent reopens MainMenuActivity on top of its declared
 * parent stack. The notification uses the channel id given to the constructor, and that channel is
 * registered just before posting on Android O and later.
 */
package de.meldalio.smarthomeb2c.arrival

import app.resources.DrawableIds
import app.resources.ResourceIds2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity

class NotificationPublisher(
    private val channelId: String,
    private val channelName: String
) : DeviceApi.Callback2 {

    override fun onStateApplied() {
        val context = BraderoApplication.getInstance().applicationContext
        val intent: Intent = Intent(context, MainMenuActivity::class.java)
        // Android 12 and later require the mutability to be stated explicitly
        val flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one pending intent and
        // replace its contents instead of adding new ones.
        val pendingIntent = TaskStackBuilder.create(context)
            .addParentStack(MainMenuActivity::class.java)
            .addNextIntent(intent)
            .getPendingIntent(0, flags)

        val notification: Notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableIds.notificationIcon)
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), DrawableIds.notificationLargeIcon))
            .setContentTitle(context.getString(ResourceIds2.notificationTitle))
            .setContentText(context.getString(ResourceIds2.notificationMessage, context.getString(ResourceIds2.notificationTitle)))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val manager: NotificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Channels exist only from Android O on; creating one whose id already exists leaves it in
        // place, so repeating this on every callback keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelName, 3))
        }
        // The fixed id makes each new notification replace the previous one from this class
        // instead of adding another.
        manager.notify(420, notification)
    }
}
