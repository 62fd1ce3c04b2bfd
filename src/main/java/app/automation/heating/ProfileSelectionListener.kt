/*
 * Callback that reports a chosen profile id and an optional off-state flag.
 */
package app.automation.heating

fun interface ProfileSelectionListener {
  fun onProfileSelected(profileId: String, isOffState: Boolean?)
}
