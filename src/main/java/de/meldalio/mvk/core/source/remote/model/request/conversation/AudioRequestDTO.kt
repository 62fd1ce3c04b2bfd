/*
 * Request body with a single text field, not a WebSocket message.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

import androidx.annotation.Keep

@Keep
data class AudioRequestDTO(
    val text: String
)
