/*
 * Names app lifecycle events. toString returns the type string, so "launch" rather than APP_LAUNCH
 * appears when an event is printed.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common

enum class SystemEvent(val type: String) {
    NONE(""),
    APP_LAUNCH("launch"),
    APP_EXIT("exit"),
    APP_CRASH("crash");

    companion object {
        fun fromType(value: String) = values().first { it.type == value }
    }

    override fun toString(): String {
        return type
    }
}
