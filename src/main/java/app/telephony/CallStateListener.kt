/*
 * Turns each telephony call-state callback into an EventBus event carrying only the state code,
 * not the number.
 */
package app.telephony

import android.telephony.PhoneStateListener
import events.EventCallStateChanged
import events.EventBus

class CallStateListener: PhoneStateListener() {
    override fun onCallStateChanged(state: Int, incomingNumber: String) {
        super.onCallStateChanged(state, incomingNumber)
        EventBus.post(EventCallStateChanged(state))
    }
}
