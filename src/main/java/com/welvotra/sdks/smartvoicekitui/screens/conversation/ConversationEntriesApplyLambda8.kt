/*
 * Re-speaks an entry when the device is online. It uses the entry's textToRespeak when that is not
 * blank, otherwise it builds the text from the response messages, and passes the result to the
 * user input view model with an error callback. Offline it shows the offline-mode toast instead.
 * The adapters are refreshed in either case.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRowType
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import connectivity.isConnected
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

class ConversationEntriesApplyLambda8(val fragment: ConversationFragment) : (ConversationEntry) -> Unit {
    override fun invoke(entry: ConversationEntry) {
        if (fragment.requireContext().isConnected()) {
            // The !! in the else branch cannot fail, because that branch runs only when
            // isNullOrBlank is false, so textToRespeak is not null.
            val text = if (entry.textToRespeak.isNullOrBlank()) {
                // Concatenate response text entries together to form the complete text
                entry.response?.messages?.let { messages ->
                    var text = " "
                    // Text starts as one space, and each TEXT message appends its message plus a
                    // space, with null counted as empty. A message equal to a single space, of any
                    // type, resets the text to empty. Example: TEXT "Hi", TEXT "there" gives " Hi
                    // there ". No response or no messages gives " ".
                    for (message in messages) {
                        if (message.message == " ") {
                            text = ""
                            continue
                        }
                        if (message.type == ConversationResponseRowType.TEXT) {
                            text += "${message.message ?: ""} "
                        }
                    }
                    text
                } ?: " "
            } else {
                // Use text to re-speak
                entry.textToRespeak!!
            }
            // Re-speak the text
            fragment.userInputViewModelOf().respeak(text, onError = ConversationEntriesApplyLambda8Error(this))
        } else {
            fragment.showToastFor(
                fragment.getString(StringResources.offlineModeMessage),
                StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, fragment.requireContext())
            )
        }
        fragment.refreshAdaptersFor()
    }
}
