/*
 * Moves a stored TBS access token into the voice kit's authentication repository, once. migrate
 * checks the flag in PreferencesStore. withTbsToken then loads the AuthState from AuthLocalStore
 * on the IO dispatcher and asks AppAuth for a fresh token. The callback either logs why it stopped
 * or passes the token to tryToMigrate, which sets the token, clears the local store and marks it
 * migrated.
 */
package de.meldalio.smarthomeb2c.voices.mvk

import android.content.Context
import auth.ActionItem
import auth.PreferencesStore
import de.meldalio.mvk.core.MagentaVoiceKitCore
import de.meldalio.smarthomeb2c.voices.authentication.AuthLocalStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import org.slf4j.LoggerFactory

class MigrateToPlatformTokenUsecase(
    context: Context,
    private val authLocalStore: AuthLocalStore
) {
    private val logger = LoggerFactory.getLogger(MigrateToPlatformTokenUsecase::class.java)
    private val authorizationService = AuthorizationService(context)

    suspend fun migrate() {
        if (!PreferencesStore.isMigrated()) {
            // Runs only while the migration flag is unset; a failed attempt leaves it unset and
            // keeps the auth state, so a later run can retry.
            withTbsToken { accessToken, _, ex ->
                when {
                    // The null token is checked first, so if the token is missing and an exception
                    // is also present, the log names only the missing token.
                    accessToken == null -> {
                        logger.info("Platform token migration failed." +
                                "I don't have a TBS access token")
                    }
                    ex != null -> {
                        logger.info("Platform token migration failed." +
                                "Cannot perform with TBS token due to exception",
                            ex.message)
                    }
                    else -> {
                        tryToMigrate(accessToken)
                    }
                }
            }
        }
    }

    private fun tryToMigrate(tbsAccessToken: String) {
        runBlocking(Dispatchers.IO) {
            val authRepository = MagentaVoiceKitCore.authenticationRepository as ActionItem
            try {
                authRepository.apply {
                    // The token is set before anything is cleared: if setAccessToken throws, the
                    // catch below skips clear and markMigrated, so the old auth state is kept.
                    setAccessToken(tbsAccessToken)
                    authLocalStore.clear()
                    authLocalStore.markMigrated()
                }
                logger.info("Platform token migration successful")
            } catch (e: Exception) {
                logger.info("Platform token migration failed", e)
            }
        }
    }

    private suspend fun withTbsToken(authStateAction: AuthState.AuthStateAction) {
        withContext(Dispatchers.IO) {
            val authState = authLocalStore.getAuthState()
            // performActionWithFreshTokens refreshes the token through authorizationService when
            // it has expired. It then calls the callback with the access token, the id token or
            // the exception.
            authState.performActionWithFreshTokens(authorizationService) { accessToken, idToken, ex: AuthorizationException? ->
                authStateAction.execute(accessToken, idToken, ex)
            }
        }
    }
}
