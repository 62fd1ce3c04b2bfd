/*
 * Lists three conversation input modes: NONE, AUDIO and MIXED.
 */
package com.welvotra.sdks.smartvoicekitcommons.enums

enum class ConversationInputMode(name: String) {
    NONE("NONE"),
    AUDIO("AUDIO"),
    MIXED("MIXED")
}
