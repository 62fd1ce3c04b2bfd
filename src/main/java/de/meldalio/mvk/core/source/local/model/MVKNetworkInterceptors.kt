/*
 * Bundles an optional headers interceptor and an optional client metadata injector. The nested
 * Builder fills each one by calling the supplied lambda at once, and build() passes whatever was
 * set, or null, to the constructor.
 */
package de.meldalio.mvk.core.source.local.model

/**
 * Class to hold the network headers interceptor and the voice client metadata injector.
 */
class MVKNetworkInterceptors(val networkHeadersInterceptor: MVKNetworkHeadersInterceptor?, val voiceClientMetadataInjector: MVKVoiceClientMetadataInjector?) {

    class Builder {
        private var networkHeadersInterceptor: MVKNetworkHeadersInterceptor? = null
        private var voiceClientMetadataInjector: MVKVoiceClientMetadataInjector? = null

        /**
         * The lambda runs immediately, and calling this again replaces the earlier value.
         */
        fun networkHeadersInterceptor(lambda: () -> MVKNetworkHeadersInterceptor) {
            networkHeadersInterceptor = lambda()
        }

        fun voiceClientMetadataInjector(lambda: () -> MVKVoiceClientMetadataInjector) {
            voiceClientMetadataInjector =  lambda()
        }

        fun build() = MVKNetworkInterceptors(networkHeadersInterceptor, voiceClientMetadataInjector)
    }
}
