package app.state2

/** Events of the audio recorder and of the voice API calls that are tracked by name. */
sealed class TrackingEvent : VoiceEvent() {
    /** Recording started again after it had been stopped. */
    object AUDIO_RESTARTED : TrackingEvent()

    /** A text invoke request was sent. */
    object TextInvoke : TrackingEvent()

    /** A request to delete one history entry was sent. */
    object DeleteHistoryEntry : TrackingEvent()

    /** A request to delete several history entries was sent. */
    object DeleteHistoryEntries : TrackingEvent()

    object TextToSpeech {
        /** Speech output was cancelled. */
        object Cancel : TrackingEvent()
    }
}
