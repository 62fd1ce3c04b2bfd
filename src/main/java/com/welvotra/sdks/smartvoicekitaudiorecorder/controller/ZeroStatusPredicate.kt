/*
 * Returns true only for status 0; passed to skipWhile, its shared instance drops leading
 * zero-status call events.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.controller

import com.welvotra.sdks.smartvoicekitcommons.rx.CallStateEvent

import io.reactivex.functions.Predicate

internal class ZeroStatusPredicate : Predicate<CallStateEvent> {

    companion object {
        val instance = ZeroStatusPredicate()
    }

    override fun test(it: CallStateEvent): Boolean {
        return it.status == 0
    }
}
