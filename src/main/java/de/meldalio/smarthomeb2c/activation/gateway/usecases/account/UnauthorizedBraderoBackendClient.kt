/*
 * Lazily builds and caches the registration API against the backend URL from the remote connection
 * settings.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account

import com.bradero.client.GlobalSettingsProvider
import retrofit2.Retrofit

class UnauthorizedBraderoBackendClient(private val globalSettingsProvider: GlobalSettingsProvider,
                                       private val retrofit: Retrofit.Builder) {
    private var braderoApi: BraderoRegistrationApi? = null

    fun getBraderoRegistrationApi(): BraderoRegistrationApi? {
        // The URL is read only on the first call, so later changes to the settings don't reach the
        // cached API.
        if (braderoApi == null) {
            val braderoBackendURL = globalSettingsProvider.remoteConnectionSettings
                    .braderoBackendURL
            braderoApi = retrofit.baseUrl(
                    braderoBackendURL)
                    .build().create(BraderoRegistrationApi::class.java)
        }

        return braderoApi
    }
}
