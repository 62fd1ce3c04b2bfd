package com.welvotra.sdks.smartvoicekitaudiorecorder.service.request

import io.reactivex.functions.Consumer
import logging.Logger2

/**
 * A [Consumer] implementation that simply logs errors to [Logger2].
 */
internal object SubscribeErrorLogger : Consumer<Throwable> {
    /**
     * Final error handler for a subscription, so errors end there and are never rethrown.
     */
    override fun accept(error: Throwable) {
        Logger2.error(error)
    }
}
