/*
 * Holds a skill's grouped example phrases and one main phrase, as read from JSON by Gson.
 */
package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExamplePhrasesV2DTO(
    @SerializedName("categories")
    val categories: List<ExamplePhrasesV2CategoryDTO>? = emptyList(),
    @SerializedName("mainPhrase")
    val mainPhrase: String? = null
)
