/*
 * Sealed message root; the base's own type backing field is JVM transient.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

sealed class WebSocketMessage(@Transient open val type: String)
