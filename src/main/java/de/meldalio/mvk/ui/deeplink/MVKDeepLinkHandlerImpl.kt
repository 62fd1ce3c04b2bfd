package de.meldalio.mvk.ui.deeplink

import android.app.Application

/** The voice kit's own deep-link handler, bound to the host's application. */
class MVKDeepLinkHandlerImpl(private val application: Application) : MVKDeepLinkHandler
