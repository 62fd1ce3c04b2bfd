/*
 * Defines constant flag keys for OAuth client settings, each prefixed "oauth.".
 */
package de.meldalio.smarthomeb2c.commons.featureflags

object OAuthFlags {
    const val CLIENT_ID = "oauth.client_id"
    const val ENDPOINT = "oauth.endpoint"
    const val SCOPE = "oauth.scope"
}
