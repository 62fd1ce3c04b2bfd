/*
 * Maps each module kind to its type string, with NONE's empty string marking no kind. fromType
 * matches exactly and case-sensitively, and throws NoSuchElementException for an unknown string.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common

enum class ModuleType(val type: String) {
    NONE(""),
    SYSTEM_EVENT("system"),
    APP_VERSION("appVersion"),
    DATE("date"),
    FIRST_LAUNCH("firstLaunch"),
    USER_LANGUAGE("userLanguage"),
    OCCURRENCE("occurrences"),
    TARGETING("targeting"),
    TIME("time"),
    TIME_SPENT("timeSpent"),
    CUSTOM_VARIABLE("customVariable");

    companion object {
        fun fromType(value: String) = values().first { it.type == value }
    }
}
