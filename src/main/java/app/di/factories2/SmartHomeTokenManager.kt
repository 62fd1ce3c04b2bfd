/*
 * Runs a caller-supplied Completable request with an access token and retries it once after a 401
 * or 403 response. While the valid flag is set, tokens come from AuthenticationFacade; once the
 * flag is cleared, the injected provider supplies a new one. A one-permit semaphore serializes
 * fetching and invalidating.
 */
package app.di.factories2

import auth.session.AuthenticationFacade
import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import org.slf4j.LoggerFactory
import retrofit2.HttpException

class SmartHomeTokenManager(private val smartHomeAuthService: TokenSingleProvider) {
    private var accessToken: String = ""
    private val refreshLock = Semaphore(1)
    // When false, the next fetch asks the service for a fresh token
    private var tokenValid = true
    private val logger = LoggerFactory.getLogger(SmartHomeTokenManager::class.java)

    /**
     * Records each token handed out, under the lock, so invalidateToken can tell whether a failed
     * token is still current.
     */
    private suspend fun getAccessToken(): String = refreshLock.withPermit { fetchAccessToken().also { accessToken = it } }

    private suspend fun fetchAccessToken(): String {
        val cachedToken = AuthenticationFacade.getAccessToken()
        if (tokenValid) {
            return cachedToken
        }
        // Reached only after invalidateToken cleared the flag; the provider's result is awaited
        // here.
        val newToken = smartHomeAuthService.getToken().await()
        tokenValid= true
        return newToken
    }

    // Marks the token as stale only if it is still the one currently in use
    private suspend fun invalidateToken(token: String) {
        refreshLock.withPermit {
            if (token == accessToken) {
                tokenValid = false
            }
        }
    }

    @Throws(Exception::class)
    suspend fun executeAuthenticated(request: (String) -> Completable) {
        val token = getAccessToken()
        try {
            request(token).await()
        }
        catch (authError: HttpException) {
            // Other HTTP codes are wrapped and rethrown without a retry.
            if (authError.code() == 401 || authError.code() == 403) {
                logger.info("Call failed due to an authentication error, try to refresh the token")

                try {
                    // If another caller has already fetched a different token, this leaves the
                    // flag untouched.
                    invalidateToken(token)
                }
                catch (e: Exception) {
                    throw Exception("Cannot refresh token", e)
                }

                try {
                    val newToken = getAccessToken()
                    request(newToken).await()
                }
                catch (e: Exception) {
                    throw Exception("Cannot refresh token", e)
                }
            }
            else {
                throw Exception(authError)
            }
        }
        catch (e: Exception) {
            throw Exception("Call failed", e)
        }
    }
}
