/*
 * Holds one display name and text pair. Gson matches the keys by property name.
 */
package de.meldalio.mvk.core.source.remote.model.response.tnc

import androidx.annotation.Keep

@Keep
data class TncTextsDTO(
    val displayName: String? = null,
    val text: String? = null
)
