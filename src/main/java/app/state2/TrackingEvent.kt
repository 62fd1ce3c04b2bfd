package app.state2

/** Events of the audio recorder that are tracked by name. */
sealed class TrackingEvent : VoiceEvent() {
    /** Recording started again after it had been stopped. */
    object AUDIO_RESTARTED : TrackingEvent()

    object TextToSpeech {
        /** Speech output was cancelled. */
        object Cancel : TrackingEvent()
    }
}
