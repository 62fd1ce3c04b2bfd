package com.welvotra.sdks.smartvoicekitcommons.utils

import android.content.Context
import java.util.UUID

/** Ids of conversation entries, and the conversation id that the application keeps across runs. */
object ConversationIds {
    private const val PREF_CONVERSATION_UUID = "pref_conversation_uuid"

    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()

    /** Returns the stored conversation id of the application, storing a new one the first time. */
    @JvmStatic
    @Synchronized
    fun getOrCreate(context: Context): String {
        val preferences = PreferenceStore.get(context)
        preferences.getString(PREF_CONVERSATION_UUID, null)?.takeIf { it.isNotBlank() }?.let { return it }
        return generateId().also { PreferenceStore.putString(preferences, PREF_CONVERSATION_UUID, it) }
    }

    object Factory {
        @JvmStatic
        fun newId(): String = generateId()
    }
}
