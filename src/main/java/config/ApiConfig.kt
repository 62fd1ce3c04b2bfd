package config

import com.welvotra.sdks.smartvoicekitcommons.enums.Environment

/**
 * The voice back-end tenant the kit talks to: its API key, environment, base URL and the language
 * answers are spoken in.
 */
interface ApiConfig {
    fun apiKey(): String

    fun environment(): Environment?

    fun url(): String

    fun vocalisationLanguage(): String
}
