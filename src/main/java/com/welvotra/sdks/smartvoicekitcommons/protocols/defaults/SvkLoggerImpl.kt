/*
 * Sends SDK log calls to Android logcat under one fixed tag, at debug or error level. The vararg
 * overloads append their arguments comma-joined in brackets, so "start" with 1, 2 logs "start
 * [1,2]".
 */
package com.welvotra.sdks.smartvoicekitcommons.protocols.defaults

import protocols.SvkLogger

internal class SvkLoggerImpl : SvkLogger {

    private val tag = "SmartVoiceKit"

    override fun debug(msg: Any?) {
        android.util.Log.d(tag, msg?.toString() ?: "")
    }

    override fun debug(message: String, vararg args: Any) {
        android.util.Log.d(tag, "$message [${args.joinToString(",")}]")
    }

    override fun error(message: String, vararg args: Any) {
        android.util.Log.e(tag, "$message [${args.joinToString(",")}]")
    }

    override fun error(t: Throwable, vararg args: Any) {
        android.util.Log.e(tag, (t.message ?: "") + " [${args.joinToString(",")}]")
    }
}
