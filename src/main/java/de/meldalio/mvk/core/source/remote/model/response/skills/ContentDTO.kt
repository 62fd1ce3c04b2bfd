/*
 * Holds a skill's content as read from JSON by Gson: its design, display name, icon, example
 * phrases, conversation-history styling and a nested v2 object.
 */
package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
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

        @SerializedName("conversationHistory")
        val conversationHistory: ConversationHistoryDTO,

        @SerializedName("v2")
        val v2: V2DTO? = null
)
