/*
 * Describes one quick reply; tooltip, title and iconUrl are nullable but have no default, so
 * callers must pass them, even as null.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickReplyActionDTO

data class QuickReplyDTO(
    val type: String = "button",
    val tooltip: String?,
    val title: String?,
    val iconUrl: String?,
    val action: QuickReplyActionDTO,
)
