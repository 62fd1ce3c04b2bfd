package de.meldalio.mvk.core.source.local.model

/**
 * Model for providing the VoiceClient metadata
 */
fun interface MVKVoiceClientMetadataInjector {
    /**
     * Called with no arguments, so the injector decides alone which metadata entries it returns.
     */
    fun injectClientMetadata(): HashMap<String, String>
}
