/*
 * A hook that filters a list of selection items and toggles one of them.
 */
package app.remotecontrol.adapters

import app.items.ListItem

interface ActionItemHook {

    fun filterSelection(selectionItems: List<ListItem>): List<ListItem>

    fun toggleSelection(selected: ListItem, selectionItems: List<ListItem>): List<ListItem>

}
