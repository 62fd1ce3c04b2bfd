/*
 * Success callback for the deletion: tells the adapter held two outer references up that the entry
 * was deleted.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

class ConversationEntriesApplyLambda5ActionSuccess(private val outer: ConversationEntriesApplyLambda5Action) : () -> Unit {
    override fun invoke() {
        outer.outer.adapter.onEntryDeleted()
    }
}
