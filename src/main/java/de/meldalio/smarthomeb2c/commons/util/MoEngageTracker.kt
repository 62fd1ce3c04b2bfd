/*
 * Keeps one in-memory cache per value type, keyed by attribute name, and checks it before each
 * call to MoEngage's setAttribute. The cache lives only as long as this instance, so a new
 * instance sends every attribute again once.
 */
package de.meldalio.smarthomeb2c.commons.util

import android.app.Application
import com.moengage.core.analytics.MoEAnalyticsHelper

/**
 * Sends attributes to MoEAnalyticsHelper only when the value changed since the last call in this
 * instance.
 */
class MoEngageTracker(private val application: Application) {
    /**
     * Int, boolean and string values are cached in separate maps, so the same name used with two
     * types is tracked independently.
     */
    private val intAttributes: MutableMap<String, Int>
    private val boolAttributes: MutableMap<String, Boolean>
    private val stringAttributes: MutableMap<String, String>

    init {
        intAttributes = LinkedHashMap<String, Int>()
        boolAttributes = LinkedHashMap<String, Boolean>()
        stringAttributes = LinkedHashMap<String, String>()
    }

    fun setIntAttribute(attributeName: String, value: Int) {
        // The containsKey check makes the first call for a name always send; for example,
        // setIntAttribute("x", 0) called twice sends only once.
        if (intAttributes.containsKey(attributeName) && value == intAttributes[attributeName]) {
            return
        }
        intAttributes[attributeName] = value
        MoEAnalyticsHelper.setAttribute(application, attributeName, value)
    }

    fun setStringAttribute(attributeName: String, value: String) {
        if (stringAttributes.containsKey(attributeName) && value == stringAttributes[attributeName]) {
            return
        }
        stringAttributes[attributeName] = value
        MoEAnalyticsHelper.setAttribute(application, attributeName, value)
    }

    fun setBooleanAttribute(attributeName: String, value: Boolean) {
        if (boolAttributes.containsKey(attributeName) && value == boolAttributes[attributeName]) {
            return
        }
        boolAttributes[attributeName] = value
        MoEAnalyticsHelper.setAttribute(application, attributeName, value)
    }
}
