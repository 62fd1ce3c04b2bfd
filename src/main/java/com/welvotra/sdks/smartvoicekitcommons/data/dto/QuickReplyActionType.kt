/*
 * Lists the two action kinds a QuickReplyActionDTO can carry: publishText and link.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

enum class QuickReplyActionType {
    publishText,
    link
}
