/*
 * Returns the value of the map's first entry in its iteration order; an empty map throws
 * NoSuchElementException.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

fun <T>Map<String, T>.data(): T {
    return this.toList().first().second
}
