/*
 * Handles a tap on an entry's response and follows the same flow as the cards path. In selection
 * mode the tap goes to the selection overlay. Otherwise it takes the unfiltered menu items for the
 * entry type, binds them with the response text, and measures the menu. It then chains the
 * adapter's room-making animation on the response view, a ResponseMenuRunnable that shows the
 * popup, and the adapter's menu completable. The runnable reads responseView, entryView and
 * adapter back through this instance.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.view.View
import android.widget.FrameLayout
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitui.providers.ContextualMenuItemsProvider
import com.welvotra.sdks.smartvoicekitwidgets.conversation.contextualmenu.ContextualMenuView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryConversationView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.response.ResponseView
import gf.DimensionUtils
import io.reactivex.Completable

internal class ResponseEntryClickHandler(
    val responseView: ResponseView,
    val entryView: EntryConversationView,
    val adapter: ConversationEntriesAdapter,
    private val rowView: FrameLayout
) : (ConversationEntry) -> Unit {

    override fun invoke(entry: ConversationEntry) {
        // In selection mode a tap only toggles selection through the overlay, so no menu opens.
        if (adapter.isSelectionMode()) {
            entryView.selectionModeOverlay.performClick()
            return
        }

        val menuItems = ContextualMenuItemsProvider.getUnfilteredMenuItems(
            entry.entryType,
            ConversationEntriesAdapter.contextualMenuListener(adapter),
            responseView.context
        )
        val menuView = ContextualMenuView(responseView.context)
        // The response text is passed, null when the entry has no response, and no anchor view is
        // given, unlike the cards path.
        menuView.bind(menuItems, entry, entry.response?.text, null) { }
        // UNSPECIFIED specs give the detached menu's natural height.
        menuView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A measured height of 0 falls back to DimensionUtils.dpToPx(84).
        val height = if (menuView.measuredHeight > 0) menuView.measuredHeight else DimensionUtils.dpToPx(84)

        // The runnable gets the bare menu height; getMenuOffset is added only to the animated
        // space.
        val showMenuCompletable = Completable.n(
            ResponseMenuRunnable(this, entry, menuView, height)
        )

        // Make room for the menu first, then show it as a popup
        ConversationEntriesAdapter.animateMenu(
            adapter,
            entryView.responseView,
            height + ConversationEntriesAdapter.getMenuOffset(adapter),
            adapter.entries.indexOf(entry)
        ).c(
            showMenuCompletable
        ).c(
            ConversationEntriesAdapter.getMenuCompletable(adapter)
        ).z()
    }
}
