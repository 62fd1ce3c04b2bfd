/*
 * Three smartcard hack types: ALL, REQUIRED and HIDDEN, with no data.
 */
package com.welvotra.sdks.smartvoicekitcommons.enums

enum class SmartcardHackType {
    ALL,
    REQUIRED,
    HIDDEN
}
