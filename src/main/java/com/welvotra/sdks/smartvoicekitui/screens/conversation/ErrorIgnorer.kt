package com.welvotra.sdks.smartvoicekitui.screens.conversation

import mx.g_2

class ErrorIgnorer : g_2<Throwable> {
    override fun accept(throwable: Throwable?) {
        // Errors are ignored
    }

    companion object {
        /**
         * Shared instance; any error passed here, including null, is dropped.
         */
        val IGNORE = ErrorIgnorer()
    }
}
