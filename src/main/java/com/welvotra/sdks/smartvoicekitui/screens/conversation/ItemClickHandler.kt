/*
 * Responds to a tap on a conversation entry. In selection mode the tap goes to the entry's
 * selection overlay. Otherwise it builds and measures a contextual menu view, then wraps a
 * PopupRunnable carrying the menu and its size into a Completable. That Completable is sequenced
 * after the adapter's showPopup and before its idle-scroll completable. PopupRunnable later uses
 * the measured size to place the popup above the request view.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitui.providers.ContextualMenuItemsProvider
import com.welvotra.sdks.smartvoicekitwidgets.conversation.contextualmenu.ContextualMenuView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryConversationView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.request.RequestView
import gf.DimensionUtils
import io.reactivex.Completable

internal class ItemClickHandler(
        val requestView: RequestView,
        val entryView: EntryConversationView,
        val adapter: ConversationEntriesAdapter,
        private val rowView: FrameLayout
) : (ConversationEntry) -> Unit {

    override fun invoke(entry: ConversationEntry) {
        if (adapter.isSelectionMode) {
            // Routes the tap through the overlay's own click handling, so no menu opens while
            // selecting.
            entryView.selectionModeOverlay.performClick()
        } else {
            val contextualMenuView = ContextualMenuView(requestView.context)
            // The items come from the provider variant without a replay action.
            val menuItems = ContextualMenuItemsProvider.getMenuItemsWithoutReplay(entry.entryType, adapter.contextualMenuListener, requestView.context)
            contextualMenuView.bind(menuItems, entry, entry.request?.text, null) { }
            contextualMenuView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Measuring with UNSPECIFIED specs on both axes makes the view report its natural size
            // before it is attached to any window, and the popup offsets depend on that size.
            contextualMenuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

            // If measurement yields 0, 84 dp converted to pixels is used instead; the width has no
            // such fallback.
            val menuHeight = if (contextualMenuView.measuredHeight > 0) contextualMenuView.measuredHeight else DimensionUtils.dpToPx(84)
            val menuWidth = contextualMenuView.measuredWidth

            // The top margin passed to showPopup is the menu height plus the adapter's vertical
            // offset, e.g. 120 px + 16 px = 136 px. The position is the entry's index in the
            // adapter's list, or -1 if the entry is not in it.
            val popupCompletable = Completable.n(
                    PopupRunnable(
                            handler = this,
                            entry = entry,
                            view = contextualMenuView,
                            menuWidth = menuWidth,
                            menuHeight = menuHeight
                    )
            )
            //Show the popup once the adapter has prepared the anchor, then wait for scrolling to go idle
            adapter.showPopup(
                    anchorView = entryView.requestView,
                    topMargin = menuHeight + adapter.popupVerticalOffset,
                    position = adapter.entries.indexOf(entry)
            ).c(popupCompletable).c(adapter.idleScrollCompletable).z()
        }
    }

}
