package app.di.storage

import android.content.Context
import android.net.Uri
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.UrlBuilder2

class PairingUrlBuilder(
    private val context: Context,
    private val preferencesProvider: PreferencesProvider
) {

    /**
     * The passed builder is mutated and must already hold scheme and host. For REMOTE_CONTROL with
     * roomId "r1", the endpoint path gets nextUrl plus roomId=r1.
     */
    fun buildPairingUrl(
        identifier: UrlBuilder2.Endpoint,
        urlBuilder: Uri.Builder,
        roomId: String?,
        state: PairingMode
    ): String {
        urlBuilder
            .appendEncodedPath(identifier.endpoint)
            .appendQueryParameter("nextUrl", "webview://pairing-completed")
        // A null or empty roomId adds no roomId parameter even in REMOTE_CONTROL mode.
        if (state == PairingMode.REMOTE_CONTROL && !roomId.isNullOrEmpty()) {
            urlBuilder.appendQueryParameter("roomId", roomId)
        }
        if (state == PairingMode.GATEWAY_ACTIVATION) {
            urlBuilder.appendQueryParameter("skipUrl", "webview://skip-slug")
        }
        return urlBuilder.build().toString()
    }

    /**
     * These are substring checks, so a marker anywhere in the URL matches.
     */
    fun isPairingCompleted(url: String) =
        url.contains("webview://pairing-completed")

    fun isSkipUrl(url: String) =
        url.contains("webview://skip-slug")

    fun isBrowserUrl(url: String) =
        url.contains("webview://browser?url=")

    /**
     * If the URL has no "url" query parameter, the referral URL is returned instead.
     */
    fun getRedirectUrl(url: String): String {
        val scheme = Uri.parse(url)
        return scheme.getQueryParameter("url") ?: buildFreemiumUrl()
    }

    private fun buildFreemiumUrl(): String {
        // Missing preferences become empty strings in the formatted referral URL.
        val referenceId = preferencesProvider.getString("pref_freemium_external_reference_id", "")
        val signature = preferencesProvider.getString("pref_freemium_signature", "")
        return context.getString(ResourceIds2.referral_url, referenceId, signature)
    }
}
