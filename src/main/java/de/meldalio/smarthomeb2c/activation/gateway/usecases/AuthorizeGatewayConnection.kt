/*
 * Starts gateway authorization in the background and only logs the outcome. invoke wraps authorize
 * in a Completable on the io scheduler and returns at once without a result. authorize passes the
 * credentials to GatewayAuthorizerImpl together with a callback that logs a failure at error level
 * and success at debug level.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases

import android.annotation.SuppressLint
import app.gateway.auth.CredentialsHolder
import app.gateway.auth.GatewayAuthorizer
import app.gateway.auth.GatewayAuthorizerImpl
import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AuthorizeGatewayConnection(private val authenticationProvider: GatewayAuthorizerImpl) {
    private val logger: Logger = LoggerFactory.getLogger(AuthorizeGatewayConnection::class.java)

    @SuppressLint("CheckResult")
    operator fun invoke(username: String?, password: String?) {
        // fromCallable defers authorize until subscribe is called, so the authorizer call runs on
        // an io thread instead of the caller's thread.
        Completable.fromCallable { authorize(username, password) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun authorize(username: String?, password: String?) {
        authenticationProvider.authorize(
            username,
            password,
            object : GatewayAuthorizer.AuthorizeCallback {
                override fun onError(backendError: BaseErrorEvent?) {
                    // A null error event is still logged, just without the code, message and state
                    // details.
                    backendError?.let { error ->
                        logger.error("Failed to authorize gateway connection. Code: ${error.errorCode}, Message: ${error.message}, State: ${error.description}")
                    } ?: run {
                        logger.error("Failed to authorize gateway connection")
                    }
                }

                fun onSuccess(smarthomeSession: CredentialsHolder?) {
                    logger.debug("Gateway connection authorized")
                }
            })
    }
}
