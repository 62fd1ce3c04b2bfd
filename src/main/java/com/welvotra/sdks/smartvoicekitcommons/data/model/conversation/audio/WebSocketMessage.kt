/*
 * Sealed root of the socket message classes, each supplying its own type name.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio

/**
 * Only this base field is transient; each subclass override keeps its own field.
 */
sealed class WebSocketMessage(@Transient open val type: String)
