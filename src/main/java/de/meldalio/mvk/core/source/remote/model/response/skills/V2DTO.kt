/*
 * Holds a skill's display data: name, description, icons, design, wake word, catalog visibility
 * and example phrases.
 */
package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults, so Kotlin emits a no-argument constructor and missing JSON keys
 * keep those defaults; an explicit JSON null still overrides them, so both phrase fields can be
 * null.
 */
@Keep
data class V2DTO(
    @SerializedName("examplePhrases")
    val examplePhrases: List<String>? = emptyList(),
    @SerializedName("examplePhrasesV2")
    val examplePhrasesV2: ExamplePhrasesV2DTO? = null,
    @SerializedName("showsInCatalog")
    val showsInCatalog: Boolean? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("design")
    val design: DesignDTO? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("iconOnWhiteUrl")
    val iconOnWhiteUrl: String? = null,
    @SerializedName("wakeWord")
    val wakeWord: String? = null,
)
