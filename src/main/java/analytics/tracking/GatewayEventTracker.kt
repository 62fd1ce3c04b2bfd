/*
 * Sends gateway setup milestones directly to a ClientSession using fixed event names. Discovery
 * and connection events are tagged with the label of each device family that matches the reported
 * model.
 */
package analytics.tracking

import app.device3.DeviceFamily
import de.meldalio.speedport.UpnpDevice
import app.analytics3.ClientSession

class GatewayEventTracker(
    private val eventTracker: ClientSession,
    private val gatewayTypeEvents: Set<DeviceFamily>,
) {
    fun trackFlowAborted() {
        eventTracker.trackEvent("ugbynf")
    }

    fun trackDeviceDiscovered(model: UpnpDevice.DeviceModel) {
        // Emits one event per matching family. No match sends nothing, and two matching families
        // send the same event twice with different gateway_type labels.
        gatewayTypeEvents.filter { it.matches(model) }.forEach {
            val gatewayTypeProperty = "gateway_type" to it.label
            eventTracker.trackEventWithParams("fgxdei", mapOf(gatewayTypeProperty))
        }
    }

    fun trackSetupStarted() {
        eventTracker.trackEvent("v627la")
    }

    fun trackDeviceConnected(model: UpnpDevice.DeviceModel) {
        gatewayTypeEvents.filter { it.matches(model) }.forEach {
            val gatewayTypeProperty = "gateway_type" to it.label
            eventTracker.trackEventWithParams("n1mh54", mapOf(gatewayTypeProperty))
        }
    }

    fun trackFlowCompleted() {
        eventTracker.trackEvent("3mh9dh")
    }
}
