/*
 * Styling and partner name for a skill's conversation history; because there is no @SerializedName
 * here, JSON keys must equal these property names.
 */
package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep

@Keep
data class ConversationHistoryDTO(

    val backgroundColor: String?,

    val textColor: String?,

    val iconUrl: String?,

    val partnerName: String?

)
