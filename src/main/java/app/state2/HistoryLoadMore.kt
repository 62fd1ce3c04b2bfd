package app.state2

/**
 * More history entries are being loaded.
 */
object HistoryLoadMore : VoiceEvent()
