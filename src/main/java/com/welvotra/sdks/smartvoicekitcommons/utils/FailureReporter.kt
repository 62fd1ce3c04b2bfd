package com.welvotra.sdks.smartvoicekitcommons.utils

import android.util.Log

/** Reports a branch or state the voice kit does not expect, with the caller's stack; clear() forgets the last one. */
object FailureReporter {
    private const val TAG = "FailureReporter"

    @Volatile
    var lastFailure: Throwable? = null
        private set

    @JvmStatic
    fun report(message: String = "Unexpected branch reached") {
        val failure = IllegalStateException(message)
        lastFailure = failure
        Log.w(TAG, message, failure)
    }

    @JvmStatic
    fun reportUnexpectedState() = report("Unexpected state")

    @JvmStatic
    fun clear() {
        lastFailure = null
    }
}
