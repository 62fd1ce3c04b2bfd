/*
 * Shows the response contextual menu after the list has made room for it. It marks the entry
 * response-selected, notifies the adapter, and builds a focusable, outside-touchable PopupWindow.
 * It registers the popup as the adapter's active popup and shows it over the response view.
 * Dismissal reports back through ResponseMenuDismissListener.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitwidgets.conversation.contextualmenu.ContextualMenuView
import attrs.DimensionKeys
import io.reactivex.Completable
import io.reactivex.functions.Action
import qg.ContextDimensions
import kotlin.math.roundToInt

internal class ResponseMenuRunnable(
    val parent: ResponseEntryClickHandler,
    private val entry: ConversationEntry,
    private val menuView: ContextualMenuView,
    private val offset: Int
) : Action {

    @Throws(Exception::class)
    override fun run() {
        // The flag is set on the adapter's stored element when it is found and is always set on
        // the passed entry.
        val entryIndex = parent.adapter.entries.indexOf(entry)
        if (entryIndex >= 0) {
            (parent.adapter.entries[entryIndex] as? ConversationEntry)?.responseSelected = true
        }
        entry.responseSelected = true

        ConversationEntriesAdapter.notifySelected(parent.adapter, entry)

        val popupWindow = PopupWindow(
            menuView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.contentView = menuView
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // A transparent background keeps the menu view's own look.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.setOnDismissListener(ResponseMenuDismissListener(this))

        // Example: responseView is 120 px and offset is 180, so y = -300. The popup's top lands
        // 180 px above the response's top, and the menu's bottom meets that top edge.
        val xDimension = ContextDimensions.getDimension(
            parent.responseView.context,
            DimensionKeys.responseMenuHorizontalOffset
        ).roundToInt()
        // Shift the popup up over the anchor by the anchor's and the menu's height
        val yDimension = -parent.entryView.responseView.height - offset

        // The adapter receives the popup before it is shown.
        ConversationEntriesAdapter.setActivePopup(parent.adapter, popupWindow)
        popupWindow.showAsDropDown(parent.entryView.responseView, xDimension, yDimension)

        Completable.d()
    }
}
