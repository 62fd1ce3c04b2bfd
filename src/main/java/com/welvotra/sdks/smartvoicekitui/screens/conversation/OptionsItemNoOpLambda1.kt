/*
 * Singleton zero-argument function that does nothing, for places that must supply a () -> Unit
 * callback.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

object OptionsItemNoOpLambda1 : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
