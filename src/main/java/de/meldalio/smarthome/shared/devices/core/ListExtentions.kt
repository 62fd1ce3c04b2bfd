/*
 * Infix test that no element of values occurs in the receiver list.
 */
package de.meldalio.smarthome.shared.devices.core

/**
 * The sequence stops at the first match, and an empty values list yields true.
 */
infix fun <T> List<T>.doesNotContainAny(values: List<T>) =
    values.asSequence().filter { this.contains(it) }.firstOrNull() == null
