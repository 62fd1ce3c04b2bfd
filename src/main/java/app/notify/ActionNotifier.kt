/*
 * Turns each tracked event or user attribute into an ActionData with its ActionKind and an async
 * flag of true, then passes it to every registered ActionObserver. Errors while building the data
 * or inside any observer are caught, so tracking callers never see them.
 */
package app.notify

import core.data.DataUtils
import datamap.buildDataMap
import model.Attribute
import model.EnrichedEvent
import transform.AttributeTransformer
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject
import java.util.Collections
import java.util.LinkedHashSet

class ActionNotifier constructor(
    private val sdkInstance: SdkInstance,
) {
    private val tag = "Core_ActionNotifier"

    /**
     * Observers are called in insertion order, and each observer is held at most once.
     */
    private val observers = Collections.synchronizedSet(LinkedHashSet<ActionObserver>())

    fun onEventTracked(event: EnrichedEvent) {
        try {

            val data = buildDataMap {
                put("eventName", event.eventName)
                put("eventAttributes", event.eventAttributes)
                // Both the raw attributes and their transformed form go in, so observers can read
                // either.
                put("eventAttributeTransformed", AttributeTransformer.transform(event.eventAttributes))
                put("isInteractive", event.isInteractive)
                // If building any entry throws, for example constructing this JSONObject, the
                // catch below skips notification for this event.
                put("datapoint", JSONObject(event.datapoint))
            }

            sdkInstance.d.log { "$tag onEventTracked() : Data: $data" }
            notifyObservers(ActionData(ActionKind.EVENT_TRACKED, true, data))
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag onEventTracked() : " }
        }
    }

    fun onUserAttributeTracked(attribute: Attribute) {
        try {
            val data = buildDataMap {
                put("name", attribute.name)
                put("value", attribute.value)
                // The value's detected type is stored as text beside the value itself.
                put("datatype", DataUtils.getValueType(attribute.value).toString())
            }

            sdkInstance.d.log { "$tag onUserAttributeTracked() : Data: $data" }
            notifyObservers(ActionData(ActionKind.USER_ATTRIBUTE_TRACKED, true, data))
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag onUserAttributeTracked() : " }
        }
    }

    private fun notifyObservers(data: ActionData) {
        try {
            sdkInstance.d.log { "$tag notifyObservers() : Notifying observers - $data" }
            // Iterating a synchronizedSet requires holding its lock, or a concurrent add or remove
            // could break the loop; observers therefore run while the lock is held.
            synchronized(observers) {
                observers.forEach {
                    // Each observer has its own try, so one throwing observer does not stop the
                    // rest.
                    try {
                        it.onAction(data)
                    } catch (e: Throwable) {
                        sdkInstance.d.log(1, e) { "$tag notifyObservers() : " }
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag notifyObservers() : " }
        }
    }
}
