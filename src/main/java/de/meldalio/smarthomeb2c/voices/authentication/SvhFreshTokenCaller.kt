package de.meldalio.smarthomeb2c.voices.authentication

import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Semaphore
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import preferences.PreferencesStore
import retrofit2.HttpException

class SvhFreshTokenCaller(private val smartHomeAuthService: SmartHomeAuthService) {

    private var accessToken: String = ""
    private val tokenLock = Semaphore(1)
    /**
     * Starts true so the first call uses the persisted token without refreshing.
     */
    private var tokenValid = true
    private val logger: Logger = LoggerFactory.getLogger(SvhFreshTokenCaller::class.java)


    /**
     * Get the access token for making API calls
     *
     * - always introduce a lock to only have one fetching/refreshing of the token at the same time
     *
     * - API calls need a valid access token and in case of
     *   `401 Unauthorized` or `403 Forbidden` a new token must be retrieved and passed to
     *   the API call.
     *   But: A token might still be valid and a new one shouldn't be retrieved.
     *
     * - Token monitoring should be thread safe.
     *   A token could be invalidated and one of the threads starts
     *   to fetch/refresh a new token.
     *   Other threads just need to wait for the new token to be retrieved.
     *
     * - While the token is considered valid, the one from the Preferences Store is used.
     */
    private suspend fun getAccessToken(): String {
        tokenLock.acquire()
        return try {
            accessToken = getOrRefreshCurrentToken()
            accessToken
        }
        finally {
            tokenLock.release()
        }
    }

    private suspend fun getOrRefreshCurrentToken(): String {
        val persistedAccessToken = PreferencesStore.getAccessToken()

        if (tokenValid)
            return persistedAccessToken

        // The refreshed token is returned and cached in accessToken but not written back to
        // PreferencesStore here, so the next valid read returns the persisted value.
        with(smartHomeAuthService.refreshToken().await()) {
            tokenValid = true
            return accessToken
        }
    }

    private suspend fun markTokenAsInvalid(oldToken: String) {
        tokenLock.acquire()
        try {
            // Only the caller holding the current token invalidates it, so a stale 401 arriving
            // after another coroutine already refreshed does not force a second refresh.
            if (accessToken == oldToken) {
                tokenValid = false
            }
        }
        finally {
            tokenLock.release()
        }
    }

    suspend fun callWithAccessToken(function: (accessToken: String)->Completable) {
        val token = getAccessToken()
        try {
            function(token).await()
        }
        catch (e: HttpException) {
            when (e.code()) {
                401, 403 ->
                {
                    logger.info("Call failed due to an authentication error, try to refresh the token")

                    try {
                        markTokenAsInvalid(token)

                        val refreshedToken = getAccessToken()
                        function(refreshedToken).await()
                    }
                    catch (e2: Exception) {
                        throw Exception("Cannot refresh token", e2)
                    }
                }
                else -> throw Exception(e)
            }
        } catch (e: Exception) {
            // This also catches the exceptions thrown from the HttpException branch, so every
            // failure surfaces as "Call failed".
            throw Exception("Call failed", e)
        }
    }
}
