/*
 * Maps a JSON content object, key by key, to a display name, an icon URL, example phrases, nested
 * design and conversation history objects, and a v2 part. Every field except conversationHistory
 * is nullable, so callers must handle each value being absent.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.skills

import com.google.gson.annotations.SerializedName
import de.meldalio.mvk.core.source.remote.model.response.skills.V2DTO

data class ContentDTO(
    @SerializedName("fileVersion")
    val fileVersion: Int? = null,

    @SerializedName("design")
    val design: DesignDTO? = null,

    @SerializedName("displayName")
    val displayName: String? = null,

    @SerializedName("examplePhrases")
    val examplePhrases: List<String>? = emptyList(),

    @SerializedName("iconUrl")
    val iconUrl: String? = null,

    @SerializedName("conversationHisotry")
    val conversationHistory: ConversationHistoryDTO,

    @SerializedName("v2")
    val v2: V2DTO? = null
)
