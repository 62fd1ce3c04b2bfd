package com.welvotra.sdks.smartvoicekitui.providers

import android.content.Context
import android.view.View
import com.welvotra.sdks.smartvoicekitcommons.data.model.ContextualMenuItem
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.UiContextualMenuItem
import com.welvotra.sdks.smartvoicekitcommons.enums.ConversationType
import com.welvotra.sdks.smartvoicekitwidgets.conversation.contextualmenu.ContextualMenuView

object ContextualMenuItemsProvider {

    /**
     * Shared by every caller of this object: setMenuItems replaces it and the getters only read
     * it, so the last set wins for all menus.
     */
    private val items: MutableList<ContextualMenuItem> = mutableListOf()

    /**
     * This function is used to inject the click callbacks that will be triggered when a menu item is clicked
     *
     * @param contextualMenuCallback the callback for the contextual menu
     * @param uiMenuItems list of menu items to inject the callbacks into
     *
     */
    private fun injectClickCallbacks(
        contextualMenuCallback: ContextualMenuView.ContextualMenuCallback?,
        uiMenuItems: List<UiContextualMenuItem>,
    ) = uiMenuItems.forEach { uiItem ->
        uiItem.apply {
            // The when covers each UiContextualMenuItem subtype, so adding a subtype means adding
            // a branch here; with a null contextualMenuCallback the click does nothing.
            val callback: (entry: ConversationEntry, string: String?, view: View?) -> Unit = { entry, message, view ->
                when (uiItem) {
                    is UiContextualMenuItem.Delete -> contextualMenuCallback?.onEntryDismissed(entry)
                    is UiContextualMenuItem.Feedback -> contextualMenuCallback?.onFeedbackButtonClick(entry)
                    is UiContextualMenuItem.Replay -> contextualMenuCallback?.onEntryClick(entry)
                    is UiContextualMenuItem.Code -> contextualMenuCallback?.onEntryLongPress(entry)
                    is UiContextualMenuItem.Share -> contextualMenuCallback?.onTextSelected(message, view)
                }
            }
            // A callback already set on the item takes precedence over the default one
            this.callback = this.callback ?: callback
        }
    }

    /**
     * This function is used to create the menu items, based on the provided entry type
     *
     * @param entryType the type of the entry for which to create menu items
     * @param context the context to be used to convert the menu items to UiContextualMenuItem
     *
     * @return list of menu items
     */
    private fun createMenuItems(
        entryType: ConversationType,
        context: Context,
    ): List<UiContextualMenuItem> {
        return mutableListOf<UiContextualMenuItem>().apply {
            // Both entry types keep every item, so the result matches createUnfilteredMenuItems; a
            // per-type rule would go in this when.
            val str = items.filter { item ->
                when (entryType) {
                    ConversationType.CONVERSATION -> true
                    ConversationType.HISTORY -> true
                }
            }
            // A new list is built on each call, so callers may change the result without touching
            // the stored items.
            addAll(str.map { UiContextualMenuItem.fromItem(it, context) })
        }
    }

    /**
     * This function is used to create the menu items, based on the provided entry type, excluding replay options
     *
     * @param entryType the type of the entry for which to create menu items
     * @param context the context to be used to convert the menu items to UiContextualMenuItem
     *
     * @return list of menu items
     */
    private fun createMenuItemsWithoutReplay(
        entryType: ConversationType,
        context: Context,
    ): List<UiContextualMenuItem> {
        return mutableListOf<UiContextualMenuItem>().apply {
            val str = items.filter { item ->
                when (entryType) {
                    // Replay is dropped for both entry types; every other item passes through in
                    // stored order.
                    ConversationType.CONVERSATION -> item !is ContextualMenuItem.Replay
                    ConversationType.HISTORY -> item !is ContextualMenuItem.Replay
                }
            }
            addAll(str.map { UiContextualMenuItem.fromItem(it, context) })
        }
    }


    /**
     * This function is used to create the menu items, based on the provided entry type, return items without filtering
     *
     * @param entryType the type of the entry for which to create menu items
     * @param context the context to be used to convert the menu items to UiContextualMenuItem
     *
     * @return list of menu items
     */
    private fun createUnfilteredMenuItems(
        entryType: ConversationType,
        context: Context,
    ): List<UiContextualMenuItem> {
        return mutableListOf<UiContextualMenuItem>().apply {
            val str = items.filter { item ->
                when (entryType) {
                    ConversationType.CONVERSATION -> true
                    ConversationType.HISTORY -> true
                }
            }
            addAll(str.map { UiContextualMenuItem.fromItem(it, context) })
        }
    }

    /**
     * This function is used to get the menu items
     *
     * @param entryType the type of the entry for which to create menu items
     * @param contextualMenuCallback the callback for the contextual menu
     * @param context the context to be used to convert the menu items
     *
     * @return list of menu items
     */
    fun getMenuItems(
        entryType: ConversationType,
        contextualMenuCallback: ContextualMenuView.ContextualMenuCallback?,
        context: Context,
    ) = createMenuItems(entryType, context).apply {
        // Callbacks are injected after conversion, so they land on fresh UiContextualMenuItem
        // objects rather than on the shared stored items.
        injectClickCallbacks(contextualMenuCallback, this)
    }

    /**
     * This function is used to get the menu items, excluding replay options
     *
     * @param entryType the type of the entry for which to create menu items
     * @param contextualMenuCallback the callback for the contextual menu
     * @param context the context to be used to convert the menu items
     *
     * @return list of menu items
     */
    fun getMenuItemsWithoutReplay(
        entryType: ConversationType,
        contextualMenuCallback: ContextualMenuView.ContextualMenuCallback?,
        context: Context,
    ) = createMenuItemsWithoutReplay(entryType, context).apply {
        // Same injection as getMenuItems, applied to the list without Replay, so no replay
        // callback is ever set here.
        injectClickCallbacks(contextualMenuCallback, this)
    }


    /**
     * This function is used to get the menu items, without filtering
     *
     * @param entryType the type of the entry for which to create menu items
     * @param contextualMenuCallback the callback for the contextual menu
     * @param context the context to be used to convert the menu items
     *
     * @return list of menu items
     */
    fun getUnfilteredMenuItems(
        entryType: ConversationType,
        contextualMenuCallback: ContextualMenuView.ContextualMenuCallback?,
        context: Context,
    ) = createUnfilteredMenuItems(entryType, context).apply {
        injectClickCallbacks(contextualMenuCallback, this)
    }

    /**
     * This function is used to set the menu items
     *
     * @param items list of menu items to be set
     *
     */
    fun setMenuItems(items: List<ContextualMenuItem>) {
        // this.items names the stored list; the bare items parameter shadows it inside this
        // function.
        with(this.items) {
            // Clearing first makes each call replace the whole set rather than append to it; an
            // empty list leaves the provider with no items.
            clear()
            // The stored list is always kept in ascending position order, so every getter returns
            // items already sorted; sortedWith is stable, so items sharing a position keep the
            // order they were passed in.
            addAll(items.sortedWith(ContextualMenuItemsProvider.PositionComparator()))
        }
    }

    internal class PositionComparator : Comparator<ContextualMenuItem> {
        /**
         * compareValues orders a null position before any non-null one, so items without a
         * position come first.
         */
        override fun compare(a: ContextualMenuItem, b: ContextualMenuItem) = compareValues(a.position, b.position)
    }
}
