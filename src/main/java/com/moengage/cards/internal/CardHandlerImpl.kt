package com.moengage.cards.internal

import android.content.Context
import androidx.annotation.Keep
import ba.SdkInstance
import gb.Logger2
import va.CardHandler

/**
 * Implementation of the [CardHandler].
 */

@Keep
class CardHandlerImpl : CardHandler {

    private val tag = "Cards_2.1.00_CardHandlerImpl"

    /**
     * calls the [SdkInstance] onLogout() method.
     */
    override fun onLogout(context: Context) {
        // Forwards logout to the shared SdkInstance singleton, so every caller acts on the same
        // instance.
        Logger2.info("$tag onLogout() : on Logout")
        SdkInstance.getInstance().onLogout(context)
    }

    /**
     * Called when the app comes to foreground.
     *
     * call the [SdkInstance] onAppOpen().
     */
    override fun onAppOpen(context: Context) {
        // Runs on each foreground transition, not only the first launch, and forwards to the
        // shared SdkInstance.
        Logger2.info("$tag onAppOpen() : App coming to foreground")
        SdkInstance.getInstance().onAppOpen(context)
    }
}
