/*
 * WsConnectionState case carrying an optional TextInvokeResultDTO, which may still be null even
 * though the case reports success.
 */
package de.meldalio.mvk.core.source.local.model.enums

import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO

data class ConnectionClosedSuccess(
    val textInvokeResultDTO: TextInvokeResultDTO?,
): WsConnectionState()
