/*
 * Wraps one text value; @Keep stops shrinkers removing or renaming it.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

import androidx.annotation.Keep

@Keep
data class TextRequestDTO(
    val text: String
)
