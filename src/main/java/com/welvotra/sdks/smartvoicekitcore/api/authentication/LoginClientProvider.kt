/*
 * Function object that, on each invoke, builds a LoginClient for the API URL read at that moment
 * from the SDK config.
 */
package com.welvotra.sdks.smartvoicekitcore.api.authentication

import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import login.LoginClient

internal object LoginClientProvider : () -> LoginClient {
    override fun invoke(): LoginClient {
        return LoginClient.create(SdkConfig.AnalyticsTracker.apiConfig().url())
    }
}
