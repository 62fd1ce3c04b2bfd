/*
 * Logs every Rx error it receives through Log.e under a fixed tag, and is shared as one companion
 * instance.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.controller

import android.util.Log

import io.reactivex.functions.Consumer

internal class LogErrorConsumer : Consumer<Throwable> {
    companion object {
        val instance = LogErrorConsumer()
    }

    override fun accept(t: Throwable?) {
        Log.e("SVK Audio Recorder:", t.toString())
    }
}
