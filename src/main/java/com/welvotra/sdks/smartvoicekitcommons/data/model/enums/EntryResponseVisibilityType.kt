package com.welvotra.sdks.smartvoicekitcommons.data.model.enums

/**
 * How an entry is displayed; GONE hides it and COLLAPSE shrinks it.
 */
enum class EntryResponseVisibilityType{
    NORMAL,
    GLOBAL_COMMAND,
    GONE,
    COLLAPSE,
    /** A response still being delivered. */
    LOADING,
    /** A partner bot's response, drawn in the bot's own colours. */
    CUSTOM
}
