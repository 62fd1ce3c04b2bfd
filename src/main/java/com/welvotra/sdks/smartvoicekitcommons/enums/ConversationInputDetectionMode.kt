/*
 * Lists three input detection modes, each exposing its string value.
 */
package com.welvotra.sdks.smartvoicekitcommons.enums

enum class ConversationInputDetectionMode(val value: String) {
    NONE("NONE"),
    OS("OS"),
    CVI("CVI")
}
