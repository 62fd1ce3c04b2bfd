package app.state2

/** The permission dialog is open and waits for the user. */
object PermissionRequestPending : VoiceEvent()
