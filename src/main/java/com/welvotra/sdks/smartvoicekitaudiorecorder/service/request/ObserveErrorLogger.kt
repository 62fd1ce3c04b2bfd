package com.welvotra.sdks.smartvoicekitaudiorecorder.service.request

import io.reactivex.functions.Consumer
import logging.Logger2

/**
 * A [Consumer] implementation that simply logs errors to [Logger2].
 */
internal object ObserveErrorLogger : Consumer<Throwable> {
    /**
     * Logs errors from the connection-state stream; the subscription then ends.
     */
    override fun accept(error: Throwable) {
        Logger2.error(error)
    }
}
