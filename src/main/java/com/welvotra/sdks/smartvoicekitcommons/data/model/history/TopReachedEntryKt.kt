@file:JvmName("TopReachedEntryKt")

package com.welvotra.sdks.smartvoicekitcommons.data.model.history

/** Fixed timestamp given to the entry that marks the top of the list. */
const val TOP_REACHED_ENTRY_TIMESTAMP = 662691600000L
