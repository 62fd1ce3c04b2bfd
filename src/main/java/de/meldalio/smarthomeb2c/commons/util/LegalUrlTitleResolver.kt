/*
 * Maps a URL to a localized page title by prefix matching against known legal, imprint, help,
 * community and insurance addresses, with a default title as fallback. The chosen string resource
 * ID is then read through the stored application context.
 */
package de.meldalio.smarthomeb2c.commons.util

import android.content.Context
import resources.BuildInfo

class LegalUrlTitleResolver(private val appContext: Context) {

    fun getTitleForUrl(url: String): String {
        // Branches are tested top to bottom and the first matching prefix wins; two different
        // imprint prefixes share one title.
        val titleResId = when {
            url.startsWith("file:///legal.html") ||
                    url.startsWith("https://smarthome-app.example/exit?url=https://booking.smarthome-app.example/legal") ->
                BuildInfo.legalTitle

            url.startsWith("https://www.provider.example/start/impressum") ->
                BuildInfo.imprintTitle

            url.startsWith("https://www.provider.example/hilfe/geraete-zubehoer/smart-home") ->
                BuildInfo.smartHomeHelpTitle

            url.startsWith("https://community.provider.example") ->
                BuildInfo.helpCommunityTitle

            url.startsWith("https://www.ergo.de/de/Produkte/Hausrat-und-Gebaeudeversicherung/SafeHome") ->
                BuildInfo.safeHomeTitle

            url.startsWith("https://www.provider.example/impressum") ->
                BuildInfo.imprintTitle

            else -> {
                BuildInfo.defaultTitle
            }
        }

        return appContext.getString(titleResId)
    }
}
