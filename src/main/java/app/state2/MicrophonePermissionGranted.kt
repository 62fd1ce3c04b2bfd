package app.state2

/*
 * An event that happens when the user has allowed the application to access the microphone.
 */
object MicrophonePermissionGranted : VoiceEvent()
