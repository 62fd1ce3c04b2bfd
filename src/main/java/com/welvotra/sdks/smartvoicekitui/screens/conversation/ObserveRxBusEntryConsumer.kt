/*
 * On each bus event, whatever the event holds, it opens the entry dialog with the fragment's
 * current selected entry and pending scroll position. It passes ObserveRxBusEntryLambda as the
 * dialog's callback.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.rx.RxBusEvent
import dialogs.DialogHelper2
import io.reactivex.functions.Consumer

class ObserveRxBusEntryConsumer(val fragment: ConversationFragment) : Consumer<RxBusEvent> {
    override fun accept(rxBusEvent: RxBusEvent) {
        DialogHelper2.showEntryDialog(
            fragment.selectedEntryOf(),
            fragment.pendingScrollPositionOf(),
            ObserveRxBusEntryLambda(this)
        )
    }
}
