package com.welvotra.sdks.smartvoicekitcommons.data.model

/**
 * Base on conversation entry for composing a list of conversations.
 */
abstract class BaseConversationEntry(
    @field:Transient open var id: String,
    @field:Transient open var timestamp: Long,
    @field:Transient open var isCollapsed: Boolean = true
) {
    /**
     * Each subclass returns its own duplicate, so entries can be cloned through the base type.
     */
    abstract fun copy(): BaseConversationEntry
}
