/*
 * Runs one OAuth2 token request through RetrieveOAuthToken and turns its outcome into either an
 * OAuth2Token or an AuthException. The request is subscribed on the io scheduler, but retrieve
 * blocks the calling thread until it finishes. Failures reported through the callback are only
 * recorded during the request and are thrown afterwards. A recorded callback error therefore takes
 * precedence over any token the request returned.
 */
package com.bradero.client

import io.reactivex.schedulers.Schedulers
import com.bradero.client.exceptions.AuthException
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token
import de.meldalio.smarthome.gwcomm.oauth2.RemoteCaller
import de.meldalio.smarthome.gwcomm.oauth2.RetrieveOAuthToken
import java.util.concurrent.atomic.AtomicReference

class RemoteOAuth2TokenRetriever(private val remoteCaller: RemoteCaller,
                                 private val endPoint: String,
                                 val gatewayId: String?,
                                 val selfSignedCertificateTruster: SelfSignedCertificateTruster?) {

    @Throws(AuthException::class)
    fun retrieve(params: MutableMap<String, String>, basicAuth: String?): OAuth2Token {
        // Callbacks may run on an io thread, so their outcome is handed back through an atomic
        // reference; if several fire, the last one set is thrown.
        val exceptionReference = AtomicReference<AuthException>()
        val retrieveOAuthToken = RetrieveOAuthToken(remoteCaller)
        var result: OAuth2Token? = null
        try {
            result = retrieveOAuthToken.retrieveToken(endPoint, basicAuth, params, object : RetrieveOAuthToken.Callback {
                override fun invalidCredentials(delaySeconds: Int) {
                    exceptionReference.set(AuthException(AuthException.Type.INVALID_AUTHENTICATION, "Invalid credentials", delaySeconds))
                }

                override fun generalError(error: String, description: String, delaySeconds: Int) {
                    exceptionReference.set(AuthException(AuthException.Type.UNHANDLED_ERROR, description, delaySeconds))
                }

                // Retries only when a gateway id and a certificate truster are both present, and
                // then exactly when the truster says so.
                override fun shouldRetry(tries: Int, t: Throwable): Boolean {
                    if (gatewayId != null) {
                        val trustCertificate = selfSignedCertificateTruster?.trustCertificateIfPossible(t, gatewayId)
                        if (trustCertificate != null) return trustCertificate
                    }
                    return false
                }

                override fun delayed(delaySeconds: Int) {
                    exceptionReference.set(AuthException(AuthException.Type.ACCOUNT_TARPITTED, "Tarpit", delaySeconds))
                }
            }).subscribeOn(Schedulers.io()).blockingGet()
        } catch (e: Exception) {
            // Any failure of the request itself is logged and mapped to UNHANDLED_ERROR with no
            // delay, so its original type is lost.
            LOGGER.info("cannot retrieve token", e)
            throw AuthException(AuthException.Type.UNHANDLED_ERROR, "cannot retrieve token", 0)
        }
        val exception = exceptionReference.get()
        if (exception != null) {
            throw exception
        }
        if (result == null) {
            throw AuthException(AuthException.Type.UNHANDLED_ERROR, "no token", 0)
        }
        return result
    }
}
