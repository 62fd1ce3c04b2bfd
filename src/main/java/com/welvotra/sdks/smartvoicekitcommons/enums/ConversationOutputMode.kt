/*
 * Lists three output modes; the string argument isn't a readable property.
 */
package com.welvotra.sdks.smartvoicekitcommons.enums

enum class ConversationOutputMode(value: String) {
    NONE("NONE"),
    OS("OS"),
    CVI("CVI")
}
