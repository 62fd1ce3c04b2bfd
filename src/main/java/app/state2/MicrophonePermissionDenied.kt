package app.state2

/*
 * An event that happens when the user has denied the application to access the microphone.
 */
object MicrophonePermissionDenied : VoiceEvent()
