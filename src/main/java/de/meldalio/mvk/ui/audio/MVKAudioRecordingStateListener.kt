package de.meldalio.mvk.ui.audio

import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO

/**
 *
 * Define all corresponding actions you'd like to trigger when certain events occur during recording.
 */

interface MVKAudioRecordingStateListener {
  /**
   * This callback is invoked when the recording has started.
   */
  fun onStartListening()
  /**
   * This callback is invoked when connecting.
   */
  fun onConnecting()
  /**
   *This function is invoked when partial voice recognition results are available.
   * @param text the recognized results of the user input (might not be complete)
   */
  fun onPartialResultAvailable(text: String)
  /**
   * This callback is invoked when the end of speech is detected.
   */
  fun onEndOfSpeechDetected()
  /**
   * This callback is invoked when request is cancelled.
   */
  fun onRequestCancelled()
  /**
   * This callback is invoked when session is ended successfully.
   * @param textInvokeResult the text invoke result
   */
  fun onResultSuccess(textInvokeResult: TextInvokeResultDTO)
  /**
   * This callback is invoked when an error occurs while obtaining the result.
   * @param error the error
   */
  fun onResultError(error: Throwable)
  /**
   * This callback is invoked when a vocalisation error occurs.
   */
  fun onVocalisationError()
  /**
   * This callback is invoked when vocalisation starts.
   */
  fun onVocalisationStart()
  /**
   * This callback is invoked when voice vocalisation ended successfully.
   */
  fun onVocalisationEnd()
  /**
   * This callback is invoked when vocalisation was cancelled.
   */
  fun onVocalisationCancelled()
  /**
   * This callback is invoked when voice vocalisation was skipped.
   */
  fun onVocalisationSkipped()

}
