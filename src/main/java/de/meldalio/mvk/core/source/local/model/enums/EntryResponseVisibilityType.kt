/*
 * Four visibility categories that an entry response can be assigned.
 */
package de.meldalio.mvk.core.source.local.model.enums

enum class EntryResponseVisibilityType {
    NORMAL, GLOBAL_COMMAND, GONE, COLLAPSE
}
