package app.chat

import kotlin.jvm.JvmStatic

/**
 * Value holds the Android permission string; UNKNOWN has an empty value.
 */
enum class AppPermission(val value: String) {

    /**
     * Parsing the value of UNKNOWN returns UNKNOWN.
     */
    UNKNOWN(""), RECORD_AUDIO("android.permission.RECORD_AUDIO"), READ_PHONE_STATE("android.permission.READ_PHONE_STATE");

    companion object {

        // Returns UNKNOWN when no permission or more than one matches the raw value
        @JvmStatic
        fun parse(raw: String): AppPermission =
            values().singleOrNull { it.value == raw } ?: UNKNOWN
    }
}
