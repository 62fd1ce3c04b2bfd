/*
 * Sends analytics events to the Adjust SDK and tags each one with the device's Adjust id as a
 * partner parameter. Both public methods build an AdjustEvent and pass it to trackWithAdid, which
 * asks Adjust for the id and tracks the event only once a non-null id arrives.
 */
package app.analytics3

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.Logger

class AdjustEventTracker : ClientSession {
    private val adidKey = "adjust_device_id"

    private fun trackWithAdid(event: AdjustEvent) {
        try {
            // When the callback receives null, the event is dropped without tracking. Exceptions
            // raised here are logged at debug level and not rethrown.
            Adjust.getAdid { s ->
                if (s != null) {
                    event.addPartnerParameter(adidKey, s)
                    Adjust.trackEvent(event)
                }
            }
        } catch (e: Exception) {
            Logger().debug("Error tracking event:", e)
        }
    }

    override fun trackEvent(token: String) {
        trackWithAdid(AdjustEvent(token))
    }

    override fun trackEventWithParams(token: String, params: Map<String, String>) {
        val event = AdjustEvent(token)
        // Each entry is sent twice, once as a partner parameter and once as a callback parameter.
        params.forEach { entry ->
            event.addPartnerParameter(entry.key, entry.value)
            event.addCallbackParameter(entry.key, entry.value)
        }
        trackWithAdid(event)
    }
}
