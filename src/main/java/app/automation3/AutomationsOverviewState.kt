/*
 * Immutable snapshot of an overview screen: loading, empty and error flags, Settings2 items,
 * add-button state and a switch flag.
 */
package app.automation3

import app.automation.model.Settings2

data class AutomationsOverviewState(
    val isLoading: Boolean,
    val shouldShowEmptyScreen: Boolean,
    val isError: Boolean,
    val error: Throwable?,
    val itemsList: List<Settings2>,
    val addButtonState: AddButtonState,
    val switchOn: Boolean
)
