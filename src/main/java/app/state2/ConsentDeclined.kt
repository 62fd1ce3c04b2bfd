package app.state2

/*
 * An event that happens when storage consent has not been given from user.
 */
object ConsentDeclined : VoiceEvent()
