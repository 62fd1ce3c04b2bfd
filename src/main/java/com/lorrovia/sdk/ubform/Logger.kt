/*
 * Writes the SDK's error messages to Android's log under one fixed tag.
 */
package com.lorrovia.sdk.ubform

import android.util.Log

/** The SDK's log. */
object Logger {
    private const val TAG = "UbForm"

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
