/*
 * Refreshes the session, then wraps the current access token in a Single.
 */
package app.di.factories2

import auth.session.AuthenticationFacade
import io.reactivex.Single

class TokenSingleProvider {

    private fun fetchToken(): Single<String> {
        // Single.just captures the token when getToken is called, not when the Single is
        // subscribed.
        return Single.just(AuthenticationFacade.getAccessToken())
    }

    fun getToken(): Single<String> {
        AuthenticationFacade.refreshSession()
        return fetchToken()
    }
}
