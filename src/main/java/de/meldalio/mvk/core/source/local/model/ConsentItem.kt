/*
 * Names each consent kind as a singleton with a fixed string value, kept as given in mixed camel,
 * snake and upper case.
 */
package de.meldalio.mvk.core.source.local.model

sealed class ConsentItem(val value: String) {

  object ListenVoice : ConsentItem("listenVoice")
  object UsageStatistics : ConsentItem("usage_statistics")
  object LanguageTechnology : ConsentItem("language_technology")
  object VoiceProcessing : ConsentItem("VOICEPROCESSING")
  object ListenVoiceSmartSpeaker : ConsentItem("listenVoiceSmartSpeaker")
}
