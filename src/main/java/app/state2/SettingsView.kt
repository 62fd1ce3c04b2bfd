package app.state2

/*
 * A UI state that represents the settings page.
 */
object SettingsView : UiState()
