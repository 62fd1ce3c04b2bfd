package de.meldalio.mvk.ui.utils.helpers

import android.Manifest
import kotlin.jvm.JvmStatic

enum class Permission(val value: String) {

    UNKNOWN(""),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE);

    companion object {

        /**
         * Returns the single permission with the given value, or UNKNOWN when none or several match
         */
        @JvmStatic
        fun parse(raw: String): Permission {
            // Two members sharing a value count as ambiguous and yield UNKNOWN; an empty string
            // matches UNKNOWN itself.
            var found: Permission? = null
            values().forEach {
                if (it.value == raw) {
                    if (found != null) {
                        return UNKNOWN
                    }
                    found = it
                }
            }
            return found ?: UNKNOWN
        }
    }
}
