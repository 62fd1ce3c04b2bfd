/*
 * Immutable data class carrying an option string, a device uid and a bottom-sheet flag.
 */
package app.event

data class OptionsValueEvent(val option: String, val deviceUid: String, val isBottomSheet: Boolean)
