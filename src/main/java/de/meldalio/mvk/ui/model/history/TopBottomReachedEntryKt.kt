package de.meldalio.mvk.ui.model.history

/**
 * Timestamp of the special "top reached" entry
 */
const val TOP_REACHED_ENTRY_TIMESTAMP = 662691600000
