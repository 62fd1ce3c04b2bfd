/*
 * RxJava error consumer that discards every Throwable it receives, shared through the single
 * IGNORE instance.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import io.reactivex.functions.Consumer

class ErrorIgnorer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        // Errors are ignored
    }

    companion object {
        val IGNORE = ErrorIgnorer()
    }
}
