/*
 * Keeps a campaign payload, a notification builder and an Intent together in one internal holder;
 * all three are private, read-only references.
 */
package app.action3

import android.content.Intent
import androidx.core.app.NotificationCompat
import model.CampaignPayload

internal class NotificationPayloadHolder(
    private val payload: CampaignPayload,
    private val notificationBuilder: NotificationCompat.Builder,
    private val clickIntent: Intent,
)
