package com.welvotra.sdks.smartvoicekitcommons.data.model

/**
 * Contextual menu item type
 */
enum class ContextualMenuItemType {
    /**
     * The order of constants fixes their ordinal values.
     */
    CODE, SHARE, DELETE, FEEDBACK, REPLAY
}
