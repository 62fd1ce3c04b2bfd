/*
 * Connectors for combining module results. NONE marks unset, and getOrDefault substitutes the
 * caller's default.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common

enum class Rule(val type: String) {
    NONE(""),
    AND("and"),
    OR("or");

    fun getOrDefault(default: Rule): Rule {
        return if (this != NONE) this else default
    }

    companion object {
        fun fromType(value: String) = values().first { it.type == value }
    }
}
