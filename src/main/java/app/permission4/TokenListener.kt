/*
 * Callback that is handed a TokenAuthenticator once a token arrives.
 */
package app.permission4

import app.token.TokenAuthenticator

interface TokenListener {
    fun onTokenReceived(token: TokenAuthenticator)
}
