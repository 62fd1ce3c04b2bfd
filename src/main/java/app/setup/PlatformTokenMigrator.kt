package app.setup

import android.content.Context
import app.di.factories2.AuthStateStore
import app.resources.ids.AppContainer
import auth.session.AuthenticationFacade
import auth.session.PlatformTokenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PlatformTokenMigrator(
    context: Context,
    private val authLocalStore: AuthStateStore
) {
    private val logger: Logger = LoggerFactory.getLogger(PlatformTokenMigrator::class.java)
    private val authService = AuthorizationService(context)

    /**
     * Based on the callback result, it validates
     * the result of the session authentication.
     * Given the case that accessToken is not null, then migrate
     * the token to the platform with [migrateTbsToken].
     */
    private fun onTbsTokenResult(
        accessToken: String?,
        idToken: String?,
        exception: AuthorizationException?
    ) {
        // Order matters: a missing token is reported first, so migration runs only with a token
        // and no exception.
        when {
            accessToken == null -> logger.info("Platform token migration failed.I don't have a TBS access token")
            exception != null -> logger.info("Platform token migration failed.Cannot perform with TBS token due to exception: {}", exception.message)
            else -> migrateTbsToken(accessToken)
        }

    }

    /**
     * Once you have a valid accessToken for the TBS
     * authorize it for the use in the platform also.
     */
    private fun migrateTbsToken(tbsAccessToken: String) {
        runBlocking(Dispatchers.IO) {
            val repository = AppContainer.tokenStore() as PlatformTokenRepository
            try {
                repository.login(tbsAccessToken)
                // Stored state is cleared only after login succeeds, so a failed login keeps the
                // TBS state.
                authLocalStore.clearState()
                logger.info("Platform token migration successful")
            } catch (e: Exception) {
                logger.info("Platform token migration failed", e)
            }
        }
    }

    /**
     * Runs [c] with fresh tokens of the stored authentication state
     * and saves that state before.
     */
    private suspend fun authenticate(c: AuthState.AuthStateAction) {
        withContext(Dispatchers.IO) {
            val authState = authLocalStore.getAuthState()
            authState.performActionWithFreshTokens(authService) { accessToken, idToken, exception ->
                authLocalStore.saveState()
                c.execute(accessToken, idToken, exception)
            }
        }
    }

    /**
     * Migrates the TBS session unless a platform session already exists.
     */
    suspend fun migrate() {
        // Skipped when a platform session already exists, so that session is never replaced.
        if (!AuthenticationFacade.hasSession())
            authenticate { accessToken, idToken, exception ->
                onTbsTokenResult(accessToken,idToken,exception)
            }
    }
}
