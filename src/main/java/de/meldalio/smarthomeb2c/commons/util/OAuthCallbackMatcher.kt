/*
 * Recognizes OAuth callback URIs by checking that their string form starts with a fixed prefix.
 */
package de.meldalio.smarthomeb2c.commons.util

import android.net.Uri

object OAuthCallbackMatcher {
    public fun isOAuthCallback(uri: Uri) =uri.toString().startsWith("webview://oauth-callback")
}
