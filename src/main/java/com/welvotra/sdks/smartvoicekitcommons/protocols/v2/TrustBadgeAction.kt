package com.welvotra.sdks.smartvoicekitcommons.protocols.v2

import android.content.Context

// Default trust badge action: does nothing.
@Suppress("UNUSED_PARAMETER")
private object TrustBadgeAction : (Context) -> Unit {
    /**
     * Accepts the Context only to match the (Context) -> Unit signature.
     */
    override fun invoke(context: Context) {
    }
}
