/*
 * Tells the adapter when a cards menu popup closes, however it was dismissed.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.widget.PopupWindow

internal class CardsMenuDismissListener(
    private val menuRunnable: CardsMenuRunnable
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        menuRunnable.parent.adapter.onPopupDismissed()
    }
}
