package app.state2

/*
 * An event that happens when storage consent has to be asked from user.
 */
object ConsentPromptShown : VoiceEvent()
