/*
 * Two directions, AFTER and BEFORE, for fetching history entries.
 */
package com.welvotra.sdks.smartvoicekitcommons.enums

enum class HistoryGetDirection {
    AFTER,
    BEFORE
}
