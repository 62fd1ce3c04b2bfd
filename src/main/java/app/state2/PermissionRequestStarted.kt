package app.state2

/** The app began asking for the recording permissions. */
object PermissionRequestStarted : VoiceEvent()
