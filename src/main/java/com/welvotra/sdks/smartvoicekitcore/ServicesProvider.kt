/*
 * Builds the core services for a Context. Construction runs fixed steps in order: module context
 * setup, reading the API config and storage from the SDK's analytics tracker, waiting for settings
 * to be ready, then initialising the device URN.
 */
package com.welvotra.sdks.smartvoicekitcore

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder
import config.ApiConfig
import storage.Storage
import initializer.BaseContextInitializer
import initializer.ContextInitializer

class ServicesProvider private constructor(context: Context) {

    /** services **/
    private val contextInitializer: BaseContextInitializer = ContextInitializer(context)
    private val apiConfig: ApiConfig
    private val storage: Storage

    init {
        // setup module context
        contextInitializer.setup()

        // setup sdk config
        val sdk = SdkConfig.analyticsTracker
        apiConfig = sdk.apiConfig()
        storage = sdk.storage()

        // ensure settings become ready
        sdk.settings().ensureReady()

        // initialize device URN
        sdk.settings().initDeviceUrn()
    }

    /**
     * The private constructor is handed to SingletonHolder, so instances come only through the
     * companion and never from a direct constructor call outside this class.
     */
    companion object: SingletonHolder<ServicesProvider, Context>(::ServicesProvider)
}
