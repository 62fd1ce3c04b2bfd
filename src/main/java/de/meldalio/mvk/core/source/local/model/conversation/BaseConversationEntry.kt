/*
 * Abstract base for conversation entries, holding an id, timestamp and collapse flag; every
 * subclass must supply its own copy().
 */
package de.meldalio.mvk.core.source.local.model.conversation

abstract class BaseConversationEntry(@Transient open var id: String, @Transient open var timestamp: Long, @Transient open var isCollapsed: Boolean = true) {
    abstract fun copy(): BaseConversationEntry
}
