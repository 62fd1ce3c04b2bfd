package de.meldalio.smarthomeb2c.commons.pushmessaging

import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser

/**
 * Single [DeepLinkParser] instance, shared between the places in the app
 * that need a [DeepLinkParser].
 */
val parser: DeepLinkParser = DeepLinkParser()
