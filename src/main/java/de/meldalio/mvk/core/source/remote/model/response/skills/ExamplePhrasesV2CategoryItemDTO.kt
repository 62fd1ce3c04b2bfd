/*
 * One example phrase with its icon, type and direction, as parsed by Gson.
 */
package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * downgradeItemsToV1 keeps only items with type DEFAULT and direction RIGHT, in any letter case,
 * whose text is not blank.
 */
@Keep
data class ExamplePhrasesV2CategoryItemDTO(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("iconUrl")
    val iconUrl: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("direction")
    val direction: String? = null
)
