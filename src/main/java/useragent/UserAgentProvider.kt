package useragent

import android.content.Context
import de.meldalio.networking.http.UserAgent

/**
 * The user agent that the voice kit sends: platform, OS version, app version, manufacturer and
 * model, slash-separated.
 */
object UserAgentProvider {

    fun userAgentFor(context: Context): String = UserAgent.Builder()
        .withPlatform()
        .withOSVersion()
        .withAppVersion(context)
        .withManufacturerAndModel()
        .build()
        .toString()
}
