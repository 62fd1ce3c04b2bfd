/*
 * Handles a tap on a conversation entry's cards. In selection mode the tap goes to the selection
 * overlay instead. Otherwise it builds and measures a contextual menu for the entry, then chains
 * the adapter's room-making animation, a CardsMenuRunnable that shows the menu as a popup, and the
 * adapter's menu completable. The runnable gets this instance as its parent and reads cardsList,
 * entryView and adapter back through it, so these stay public.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitui.providers.ContextualMenuItemsProvider
import com.welvotra.sdks.smartvoicekitwidgets.conversation.card.CardsListView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.contextualmenu.ContextualMenuView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryConversationView
import gf.DimensionUtils
import io.reactivex.Completable

internal class CardsClickAction(
    val cardsList: CardsListView,
    val entryView: EntryConversationView,
    val adapter: ConversationEntriesAdapter,
    private val rowView: FrameLayout
) : (ConversationEntry) -> Unit {

    override fun invoke(entry: ConversationEntry) {
        // In selection mode a tap only toggles selection through the overlay, so no menu is built
        // or shown.
        if (adapter.isSelectionMode()) {
            entryView.selectionModeOverlay.performClick()
            return
        }

        val menuItems = ContextualMenuItemsProvider.getMenuItems(
            entry.entryType,
            ConversationEntriesAdapter.contextualMenuListener(adapter),
            cardsList.context
        )
        val menuView = ContextualMenuView(cardsList.context)
        // The first card view is passed as anchor; first() throws NoSuchElementException when
        // cardsView has no children.
        menuView.bind(
            menuItems,
            entry,
            null,
            entryView.cardsView.children.first()
        ) { }
        // Measuring with UNSPECIFIED specs lets the detached menu report its natural height, which
        // sizes both the room made in the list and the popup's vertical shift.
        menuView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A measured height of 0 falls back to DimensionUtils.dpToPx(84).
        val height = if (menuView.measuredHeight > 0) menuView.measuredHeight else DimensionUtils.dpToPx(84)

        // The runnable gets only the menu height; the getMenuOffset amount is added just for the
        // animation.
        val showMenuCompletable = Completable.n(
            CardsMenuRunnable(this, entry, menuView, height)
        )

        // Make room for the menu first, then show it as a popup
        ConversationEntriesAdapter.animateMenu(
            adapter,
            entryView.cardsView,
            height + ConversationEntriesAdapter.getMenuOffset(adapter),
            adapter.entries.indexOf(entry)
        ).c(
            showMenuCompletable
        ).c(
            ConversationEntriesAdapter.getMenuCompletable(adapter)
        ).z()
    }
}
