package de.meldalio.mvk.ui.deeplink

/** Handles the deep links that lead into the voice kit's screens; start() sets one up. */
interface MVKDeepLinkHandler
