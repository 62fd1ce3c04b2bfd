package com.welvotra.sdks.smartvoicekitcommons.data.model.enums

/**
 * How an entry is displayed; GONE hides it and COLLAPSE shrinks it.
 */
enum class EntryResponseVisibilityType{
    NORMAL,
    GLOBAL_COMMAND,
    GONE,
    COLLAPSE
}
