package de.meldalio.mvk.core.source.local.model

/**
 *  Data class to hold the PlatformTokenConfiguration.
 */
data class MVKPlatformTokenConfiguration(
    val clientId: String?,
    val clientSecret: String?,
    val scope: String,
    val redirectUrl: String?
)
