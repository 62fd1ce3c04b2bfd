/*
 * Clears the authentication session, then invokes the optional callback.
 */
package app.di.factories2

import auth.session.AuthenticationFacade

internal class ClearCacheCoroutine(private val callback: (() -> Unit)?) {
    fun run() {
        AuthenticationFacade.clearSession()
        callback?.invoke()
    }
}
