/*
 * Same dismissal hook as PopupDismissListener, but it reaches the adapter through a
 * PopupRunnableTwo's handler.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.widget.PopupWindow

internal class PopupDismissListenerTwo(val runnable: PopupRunnableTwo) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        runnable.handler.adapter.dismissContextualMenu()
    }

}
