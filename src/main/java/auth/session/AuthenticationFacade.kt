/*
 * Forwards each session call unchanged to AuthenticationManager, giving callers one stable entry
 * point.
 */
package auth.session

object AuthenticationFacade {
    fun getAccessToken(): String = AuthenticationManager.getAccessToken()
    fun hasSession(): Boolean = AuthenticationManager.hasSession()
    fun clearSession() = AuthenticationManager.clearSession()
    fun refreshSession() = AuthenticationManager.refreshSession()
}
