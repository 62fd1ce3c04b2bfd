/*
 * Lists comparison operators with their type strings. NONE, with an empty string, marks an unset
 * operator that getOrDefault swaps for the caller's default.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common

enum class Comparison(val type: String) {
    NONE(""),
    EQUAL("equal"),
    NOT_EQUAL("ne"),
    GREATER_THAN("gt"),
    EQUAL_OR_GREATER_THAN("gte"),
    LOWER_THAN("lt"),
    EQUAL_OR_LOWER_THAN("lte");

    fun getOrDefault(default: Comparison): Comparison {
        return if (this != NONE) this else default
    }

    companion object {
        /**
         * Throws NoSuchElementException when no constant has exactly this string.
         */
        fun fromType(value: String) = values().first { it.type == value }
    }
}
