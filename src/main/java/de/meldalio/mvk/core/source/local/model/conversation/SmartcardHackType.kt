/*
 * Three constants, ALL, REQUIRED and HIDDEN, with no behaviour of their own.
 */
package de.meldalio.mvk.core.source.local.model.conversation

enum class SmartcardHackType {
    ALL, REQUIRED, HIDDEN
}
