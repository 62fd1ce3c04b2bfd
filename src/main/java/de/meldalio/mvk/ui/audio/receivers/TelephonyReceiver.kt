package de.meldalio.mvk.ui.audio.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import events.EventBus
import events.EventCallStateChanged

/**
 * Posts the phone's current call state (TelephonyManager.CALL_STATE_*) as an EventCallStateChanged
 * on the event bus whenever it receives a broadcast. Registering it needs READ_PHONE_STATE.
 */
class TelephonyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return
        @Suppress("DEPRECATION")
        EventBus.post(EventCallStateChanged(telephonyManager.callState))
    }
}
