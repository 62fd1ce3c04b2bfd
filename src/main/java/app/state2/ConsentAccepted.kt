package app.state2

/*
 * An event that happens when storage consent has been given from user.
 */
object ConsentAccepted : VoiceEvent()
