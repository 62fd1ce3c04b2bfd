/*
 * Two-state flag for a socket connection, either ON or OFF.
 */
package de.meldalio.mvk.core.source.local.repository.audio

enum class WebSocketStatus {
    ON,
    OFF
}
