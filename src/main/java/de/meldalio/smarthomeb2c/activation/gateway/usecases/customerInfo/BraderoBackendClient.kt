/*
 * Builds the customer-info Retrofit API on the first read of customerInfoApi and returns that same
 * instance on every later read.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

import com.bradero.client.GlobalSettingsProvider
import retrofit2.Retrofit

class BraderoBackendClient(
    private val globalSettingsProvider: GlobalSettingsProvider,
    private val retrofit: Retrofit.Builder
) {
    var customerInfoApi: CustomerInfoApi? = null
        get() {
            if (field == null) {
                // The backend URL is read only at this first access, so a later change to the
                // settings does not reach the cached instance.
                field = retrofit.baseUrl(globalSettingsProvider.remoteConnectionSettings.braderoBackendURL)
                    .build().create(CustomerInfoApi::class.java)
            }
            return field
        }
        private set
}
