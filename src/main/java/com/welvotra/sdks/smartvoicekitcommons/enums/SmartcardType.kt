/*
 * Four smartcard types, plain constants with no attached values or behaviour.
 */
package com.welvotra.sdks.smartvoicekitcommons.enums

enum class SmartcardType {
    LINK,
    GENERIC_DEFAULT,
    GENERIC_CARD,
    IMAGE_CARD
}
