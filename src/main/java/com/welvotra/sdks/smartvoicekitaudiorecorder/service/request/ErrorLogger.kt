package com.welvotra.sdks.smartvoicekitaudiorecorder.service.request

import io.reactivex.functions.Consumer
import logging.Logger2

/**
 * A [Consumer] implementation that simply logs errors to [Logger2].
 */
internal object ErrorLogger : Consumer<Throwable> {
    /**
     * Logs errors seen mid-chain and lets them pass downstream.
     */
    override fun accept(error: Throwable)  {
        Logger2.error(error)
    }
}
