/*
 * Holds link text with separate iOS and Android targets and an optional URI.
 */
package app.automation10

class MultiPlatformLink(val text: String, private val ios: String, val android: String, val uriString: String = "")
