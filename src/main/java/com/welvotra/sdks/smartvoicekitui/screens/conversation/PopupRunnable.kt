/*
 * Shows the measured contextual menu as a popup above the tapped request. It first marks the entry
 * as selected and notifies the adapter. It then builds a focusable popup whose dismissal clears
 * the menu state, computes offsets from the list width and the request and details heights, and
 * hides the details. Finally it stores the popup on the adapter and shows it anchored to the
 * request view.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitwidgets.conversation.contextualmenu.ContextualMenuView
import gf.DimensionUtils
import io.reactivex.Completable
import io.reactivex.functions.Action

internal class PopupRunnable(val handler: ItemClickHandler, val entry: ConversationEntry, val view: ContextualMenuView, val menuWidth: Int, val menuHeight: Int) : Action {

    override fun run() {
        //Highlight background of selected request
        val index = handler.adapter.entries.indexOf(entry)
        // indexOf matches by equality, so the list element may be a different instance from entry;
        // both are flagged so either one shows as selected.
        if (index >= 0) {
            val entryFoundInList = handler.adapter.entries.get(index)
            if (entryFoundInList is ConversationEntry) {
                entryFoundInList.requestSelected = true
            }
        }
        entry.requestSelected = true
        handler.adapter.notifyRequestSelected(entry)
        val popupWindow = PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true)
        popupWindow.setContentView(view)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // A background drawable, together with outside-touch and focus, lets a tap outside close
        // the popup, which then runs the dismiss listener.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        //Clear the contextual menu state on dismiss
        popupWindow.setOnDismissListener(PopupDismissListener(runnable = this))

        // The horizontal offset pushes the menu to the right edge, e.g. a 1080 px wide list minus
        // a 400 px menu gives 680.
        val paddingEnd = handler.adapter.recyclerView.width - menuWidth
        // showAsDropDown places content below the anchor, so subtracting the request height and
        // the menu height moves the menu above it. Visible details add their height plus 8 dp;
        // otherwise 4 dp is added. With a 100 px request, a 120 px menu, hidden details and 4 dp =
        // 8 px, the offset is -212.
        val paddingTop = -handler.entryView.requestView.height - menuHeight +
                if (handler.requestView.tvDetails.visibility == View.VISIBLE) {
                    handler.requestView.tvDetails.height + DimensionUtils.dpToPx(8)
                } else DimensionUtils.dpToPx(4)

        // The details are hidden only after their height has been read for the offset above.
        if (handler.requestView.tvDetails.visibility == View.VISIBLE) {
            handler.requestView.tvDetails.visibility = View.GONE
        }

        handler.adapter.popupWindow = popupWindow
        popupWindow.showAsDropDown(handler.entryView.requestView, paddingEnd, paddingTop, 0)
        Completable.d()
    }
}
