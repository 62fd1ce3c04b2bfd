package com.welvotra.sdks.smartvoicekitcommons.mediaservice

import android.content.Context
import android.content.Intent

/** Sends an action to [MediaService], with the track (as its JSON) and the progress in seconds when given. */
fun Context.sendAction(action: String, song: String? = null, progress: Int? = null) {
    val intent = Intent(this, MediaService::class.java)
    intent.action = action
    song?.let { intent.putExtra("song", it) }
    progress?.let { intent.putExtra("progress", it) }
    startService(intent)
}
