/*
 * Carries one action card from a remote history response, with every field optional.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

import androidx.annotation.Keep
import de.meldalio.mvk.core.source.local.model.enums.ActionCardType

/**
 * Keep preserves this class and its member names when code shrinking runs.
 */
@Keep
data class ActionCardsResponseDTO(
        val id: String? = null,
        val type: ActionCardType?,
        val version: Int? = 0,
        val created: String? = null,
        val device: DeviceDTO? = null,
        var text: String? = null,
        val data: CardDataDTO? = null,
        var rawJson: String? = null
)
