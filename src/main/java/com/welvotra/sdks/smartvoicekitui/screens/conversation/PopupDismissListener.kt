/*
 * Whenever the contextual menu popup closes, for any reason, tells the adapter to dismiss its
 * contextual menu, reaching it through the runnable's handler.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.widget.PopupWindow

internal class PopupDismissListener(val runnable: PopupRunnable) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        runnable.handler.adapter.dismissContextualMenu()
    }

}
