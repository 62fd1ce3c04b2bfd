/*
 * Defines voice client flag keys, and their prefix sets them apart from the same-named OAuthFlags
 * keys.
 */
package de.meldalio.smarthomeb2c.commons.featureflags

object VoiceFlags {
    const val CLIENT_ID = "voice.client_id"
    const val DISCOVERY = "voice.discovery"
    const val REDIRECT_URI = "voice.redirect_uri"
    const val SCOPE = "voice.scope"
}
