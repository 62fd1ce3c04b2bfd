/*
 * Enum with a single constant naming the message broadcast kind.
 */
package de.meldalio.smarthomeb2c.commons.ui.listener;

public enum OnReceiveListener$BroadcastType {
    /**
     * broadcast message
     */
    MESSAGE_BROADCAST
}
