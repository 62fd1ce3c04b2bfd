package com.lorrovia.sdk.ubform.eventengine.defaultevents.model

/** The values that describe one system event (which event, when), by name. */
class SystemEventData {
    val values = mutableMapOf<String, Any>()

    fun add(key: String, value: Any) {
        values[key] = value
    }
}
