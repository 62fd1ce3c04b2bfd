/*
 * Models the errors passed to VoiceEventListener.onError as a closed hierarchy, so a when over
 * VoiceError can cover every case without an else branch. Speech errors pair a short code with a
 * message. The fixed ones are singleton objects, and the companion turns a received code string
 * back into one of them. Codes it does not know become a GeneralVoiceInvokeException that keeps
 * the code as given. The remaining errors carry a message, a url, or nothing.
 */
package app.state2

import android.annotation.SuppressLint

/*
 * Errors reported to a [VoiceEventListener].
 */
sealed class VoiceError {
    /** An error identified by a code and a message. */
    sealed class SpeechError(open val code: String, open val message: String) : VoiceError() {

        /**
         * Each object's code is lowercase, which fromCode relies on because it lowercases the
         * input before comparing.
         */
        object SpeechNotRecognized :
            SpeechError("didnt_understood_speech", "Failed to recognize speech")

        object IntentResolutionFailed : SpeechError("resolve_intent_failed", "NLU failed")
        object SpeechToTextFailed : SpeechError("speech_to_text_failed", "STT failed")
        object TextToSpeechFailed : SpeechError("text_to_speech_failed", "TTS failed")
        object IntentNotResolved :
            SpeechError("couldnt_resolve_intent", "Intent resolution failed")

        object SkillInvocationFailed :
            SpeechError("skill_invocation_failed", "Skill invoke failed")

        object SkillNotResolved :
            SpeechError("couldnt_resolve_skill", "Skill resolution failed")

        object SkillConfigRequired :
            SpeechError("skill_config_required", "Skill needs configuration")

        object SkillTokenRequired : SpeechError("skill_token_required", "3rd party token required")
        object SkillPermissionsRequired :
            SpeechError("skill_permissions_required", "Skill needs permission")

        object SkillTimedOut :
            SpeechError("skill_timed_out", "Skill invocation took too long")

        object TooManyReprompts :
            SpeechError("too_many_reprompts", "Too many reprompts necessary")

        object WakeUpPhraseValidationFailed :
            SpeechError("wake_up_phrase_validation_failed", "Failed to validate wake-up phrase speech")

        /**
         * As a data class, two instances with the same code and message compare equal, unlike the
         * singleton objects above, which compare by identity.
         */
        data class GeneralVoiceInvokeException(
            override val code: String,
            override val message: String = "General voice invoke error"
        ) : SpeechError(code, message)

        /**
         * The companion is named, so callers can write either SpeechError.fromCode or
         * SpeechError.SpeechErrorFactory.fromCode.
         */
        companion object SpeechErrorFactory {
            // lowercase() uses the root locale; the suppression stays from when the default locale was used.
            @SuppressLint("DefaultLocale")
            fun fromCode(code: String?): SpeechError? {
                // Matching ignores case: "SKILL_TIMED_OUT" lowercases to skill_timed_out and
                // returns SkillTimedOut. A null code stays null, matches no branch and yields
                // GeneralVoiceInvokeException with an empty code. An unknown code such as "Foo"
                // yields one that keeps "Foo" as passed, not lowercased, so this when never
                // produces null.
                return when (code?.lowercase()) {
                    SpeechNotRecognized.code -> SpeechNotRecognized
                    IntentResolutionFailed.code -> IntentResolutionFailed
                    SpeechToTextFailed.code -> SpeechToTextFailed
                    TextToSpeechFailed.code -> TextToSpeechFailed
                    IntentNotResolved.code -> IntentNotResolved
                    SkillInvocationFailed.code -> SkillInvocationFailed
                    SkillNotResolved.code -> SkillNotResolved
                    SkillConfigRequired.code -> SkillConfigRequired
                    SkillTokenRequired.code -> SkillTokenRequired
                    SkillPermissionsRequired.code -> SkillPermissionsRequired
                    SkillTimedOut.code -> SkillTimedOut
                    TooManyReprompts.code -> TooManyReprompts
                    WakeUpPhraseValidationFailed.code -> WakeUpPhraseValidationFailed
                    else -> GeneralVoiceInvokeException(code ?: "")
                }
            }
        }
    }

    /**
     * Carries no detail, and every reference is the same instance.
     */
    object UnknownError : VoiceError()

    /** An error returned for a request to [url]. */
    data class ApiError(val url: String, val errorMessage: String) : VoiceError()
    data class VoiceRecordingError(
        val message: String = "Voice recording error"
    ) : VoiceError()
    data class VoiceServiceUnavailableError(
        val message: String = "Voice service unavailable"
    ) : VoiceError()
    object CancelledError : VoiceError()

    /** Loading the terms and conditions agreements failed. */
    data class TncError(val message: String) : VoiceError()

    /** Loading an action card failed. */
    data class ActionCardError(val message: String) : VoiceError()

    /** Text to speech (streamed or invoked) failed. */
    data class TextToSpeechError(val message: String) : VoiceError()

    /** A text invoke request failed. */
    data class TextInvokeError(val message: String) : VoiceError()

    /** Deleting history entries failed, for one entry or for several. */
    sealed class HistoryDeleteError(open val message: String) : VoiceError() {
        /**
         * Both subclasses override message, so reading HistoryDeleteError.message returns the
         * value given to whichever subclass was built.
         */
        data class OneEntry(override val message: String) : HistoryDeleteError(message)
        data class MultipleEntries(override val message: String) : HistoryDeleteError(message)
    }
}
