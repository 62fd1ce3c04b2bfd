/*
 * Lists authorization failures as a sealed hierarchy where each case has a numeric code and a
 * message, both overridable through defaulted parameters. The three authentication cases share
 * 401, and the platform auth cases use 603 and 604.
 */
package de.meldalio.mvk.core.source.local.model

/**
 * Sealed, so a when over its subclasses needs no else branch.
 */
sealed class AuthorizationError (
    open val code: Int,
    open val message: String
) {
    data class SVHAuthenticationFailed(
        override val code: Int = 401,
        override val message: String = "SVH authentication failed"
    ): AuthorizationError(code, message)

    data class Unauthorized(
        override val code: Int = 401,
        override val message: String = "Unauthorized"
    ): AuthorizationError(code, message)

    data class InvalidExternalToken(
        override val code: Int = 401,
        override val message: String = "External authentication token cannot be null or empty"
    ): AuthorizationError(code, message)

    data class PlatformAuthUrlNotFound(
        override val code: Int = 603,
        override val message: String = "Platform Auth url not found"
    ): AuthorizationError(code, message)

    data class PlatformAuthCodeExchangeFailed(
        override val code: Int = 604,
        override val message: String = "Platform Auth Code exchange failed"
    ): AuthorizationError(code,message)
}
