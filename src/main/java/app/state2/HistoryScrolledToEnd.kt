package app.state2

/**
 * The history list was scrolled to its end.
 */
object HistoryScrolledToEnd : VoiceEvent()
