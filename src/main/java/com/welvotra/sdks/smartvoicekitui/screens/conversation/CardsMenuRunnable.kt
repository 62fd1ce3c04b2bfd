/*
 * Shows the cards contextual menu once the list has made room for it. It marks the entry
 * card-selected, notifies the adapter, and builds a focusable, outside-touchable PopupWindow
 * around the menu. It then registers the popup as the adapter's active popup and shows it over the
 * cards view. Dismissal reports back to the adapter through CardsMenuDismissListener.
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

internal class CardsMenuRunnable(
    val parent: CardsClickAction,
    private val entry: ConversationEntry,
    private val menuView: ContextualMenuView,
    private val offset: Int
) : Action {

    @Throws(Exception::class)
    override fun run() {
        // Both the adapter's stored element and the passed entry get the flag; at index -1 only
        // the passed object is marked.
        val entryIndex = parent.adapter.entries.indexOf(entry)
        if (entryIndex >= 0) {
            (parent.adapter.entries[entryIndex] as? ConversationEntry)?.cardSelected = true
        }
        entry.cardSelected = true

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
        popupWindow.setOnDismissListener(CardsMenuDismissListener(this))

        // Example: cardsView is 200 px and offset is 250, so y = -450. showAsDropDown puts the
        // popup's top at the anchor's bottom plus y, which places the menu's top 250 px above the
        // anchor's top and its bottom on the anchor's top.
        val xDimension = ContextDimensions.getDimension(
            parent.cardsList.context,
            DimensionKeys.cardsMenuHorizontalOffset
        ).roundToInt()
        // Shift the popup up over the anchor by the anchor's and the menu's height
        val yDimension = -parent.entryView.cardsView.height - offset

        // The popup is handed to the adapter before it is shown.
        ConversationEntriesAdapter.setActivePopup(parent.adapter, popupWindow)
        popupWindow.showAsDropDown(parent.entryView.cardsView, xDimension, yDimension)

        Completable.d()
    }
}
