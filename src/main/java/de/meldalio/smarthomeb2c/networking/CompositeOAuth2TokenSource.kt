/*
 * Hands out OAuth2 gateway access tokens from one of two token sources, choosing by the connection
 * mode that LocalGatewayAccess emitted last. The remote source is built once from the feature-flag
 * endpoint, scope and client id. A local source aimed at the gateway's local IP is built each time
 * LOCAL is emitted. Most calls go to one source or the other based on that mode, and the last
 * token from each source is kept so that markTokenAsInvalid can send an invalidation to the source
 * that issued it. Both sources share the secure storage under the names "BACKEND" and "LOCAL".
 */
package de.meldalio.smarthomeb2c.networking

import android.annotation.SuppressLint
import com.bradero.client.HttpClientConnectionManager
import com.bradero.client.OAuth2TokenSource
import com.bradero.client.RemoteCallerOAuth2TokenSource
import com.bradero.client.SelfSignedCertificateTruster
import com.bradero.client.android.storage.SecurePersistentCertificateStorage
import com.bradero.client.android.storage.SecurePersistentTokenStorage
import com.bradero.client.exceptions.AuthException
import app.core.ErrorConsumer
import de.meldalio.smarthome.gwcomm.oauth2.RemoteCaller
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags

@SuppressLint("CheckResult")
class CompositeOAuth2TokenSource(
    featureFlags: FeatureFlags,
    private val securePersistentTokenStorage: SecurePersistentTokenStorage,
    securePersistentCertificateStorage: SecurePersistentCertificateStorage,
    private val localGatewayAccess: LocalGatewayAccess
) : OAuth2TokenSource {
    private val remoteTokenSource: RemoteCallerOAuth2TokenSource
    /**
     * Null until the first LOCAL emission, then replaced by a new instance on each later LOCAL
     * emission; it is not cleared when the mode changes away.
     */
    private var localTokenSource: OAuth2TokenSource? = null

    /**
     * The last token given out by each source, matched by value in markTokenAsInvalid.
     */
    private var remoteAccessToken: String? = null
    private var localAccessToken: String? = null

    /**
     * Set only inside the mode subscription, so every method that picks a source depends on the
     * mode stream having emitted before it is called.
     */
    private lateinit var currentMode : LocalGatewayAccess.ConnectionMode

    init {
        val remoteEndpoint = featureFlags.getString("oauth.endpoint")
        val remoteCaller = RemoteCaller(
            HttpClientConnectionManager.getInstance(
                securePersistentCertificateStorage, null
            ).remoteHttpClient
        )
        remoteTokenSource = RemoteCallerOAuth2TokenSource(
            "BACKEND",
            securePersistentTokenStorage,
            remoteEndpoint,
            remoteCaller,
            featureFlags.getString("oauth.scope"),
            featureFlags.getString("oauth.client_id"),
            null,
            null
        )
        localGatewayAccess.getConnectionMode()
            .subscribe({ mode ->
                // set local token source when the gateway is reached locally
                if (mode == LocalGatewayAccess.ConnectionMode.LOCAL) {
                    localTokenSource = RemoteCallerOAuth2TokenSource(
                        "LOCAL",
                        securePersistentTokenStorage,
                        "https://${localGatewayAccess.localIp}/system/oauth/token",
                        RemoteCaller(
                            HttpClientConnectionManager.getInstance(
                                securePersistentCertificateStorage,
                                null
                            ).localHttpClient
                        ),
                        "BRADERO",
                        "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET",
                        SelfSignedCertificateTruster(securePersistentCertificateStorage)
                    )
                }
                // The local source is rebuilt before currentMode is updated, so a method that sees
                // LOCAL finds the matching local source.
                currentMode = mode
            }, ErrorConsumer())
    }

    @Throws(AuthException::class)
    override fun authorize(username: String, password: String) {
        if (currentMode == LocalGatewayAccess.ConnectionMode.LOCAL) {
            localTokenSource?.authorize(username, password)
        } else {
            remoteTokenSource.authorize(username, password)
        }
    }

    override fun deleteToken() {
        if (currentMode == LocalGatewayAccess.ConnectionMode.LOCAL) {
            localTokenSource?.deleteToken()
        } else {
            remoteTokenSource.deleteToken()
        }
    }

    /**
     * Always reads from the remote source whatever the mode, and does not record the token for
     * markTokenAsInvalid.
     */
    val remoteGatewayAccessToken: String
        @Throws(AuthException::class)
        get() = remoteTokenSource.getGatewayAccessToken()

    @Synchronized
    @Throws(AuthException::class)
    override fun getGatewayAccessToken(): String =
        if (currentMode == LocalGatewayAccess.ConnectionMode.LOCAL) {
            // In LOCAL mode, a missing local source or a null token fails with
            // IllegalStateException "no localTokenSource". The token that is returned is stored so
            // a later invalidation can be matched.
            checkNotNull(localTokenSource?.getGatewayAccessToken(), { "no localTokenSource" })
                .let {
                    this.localAccessToken = it
                    it
                }
        } else {
            remoteTokenSource.getGatewayAccessToken()
                .let {
                    this.remoteAccessToken = it
                    it
                }
        }

    fun hasLocalToken(): Boolean {
        // Checks storage directly under "LOCAL", so it can report a saved token even before this
        // instance has built a local source.
        return securePersistentTokenStorage.loadToken("LOCAL") != null
    }

    override fun hasGatewayAccessToken(): Boolean {
        return if (currentMode == LocalGatewayAccess.ConnectionMode.LOCAL) {
            checkNotNull(localTokenSource, { "no localTokenSource" })
                .hasGatewayAccessToken()
        } else {
            remoteTokenSource.hasGatewayAccessToken()
        }
    }

    @Synchronized
    override fun markTokenAsInvalid(accessToken: String) {
        // Matching is by token value and checks the local token first; a token equal to neither
        // stored value is ignored.
        if (accessToken == localAccessToken) {
            checkNotNull(localTokenSource, { "no localTokenSource" })
                .markTokenAsInvalid(accessToken)
        } else if (accessToken == remoteAccessToken) {
            remoteTokenSource.markTokenAsInvalid(accessToken)
        }
    }

    override fun setGatewayId(gatewayId: String?) {
        // The local source is updated only if it exists, while the remote source is always
        // updated.
        localTokenSource?.setGatewayId(gatewayId)
        remoteTokenSource.setGatewayId(gatewayId)
    }
}
