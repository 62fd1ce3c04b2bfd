package com.welvotra.sdks.smartvoicekitaudiorecorder.service.request

import io.reactivex.functions.Action

/**
 * An [Action] implementation that simply calls a function when it is run.
 */
internal class FunctionRunnable(private val function: () -> Unit) : Action {
    /**
     * Runs the wrapped function with no arguments when the action fires.
     */
    override fun run()  = function()
}
