/*
 * Contract a session token source fulfils: clear, read, refresh, and react to authorization
 * errors.
 */
package auth.session

import de.meldalio.mvk.core.source.local.model.AuthorizationError

interface TokenProvider {
    fun clear()
    fun getAccessToken(): String
    fun refreshAccessToken()
    fun onAuthorizationError(authorizationError: AuthorizationError)
}
