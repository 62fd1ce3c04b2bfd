/*
 * Tracks whether the client reaches the gateway remotely, locally or not at all, and exposes this
 * as LiveData. The constructor reads the current connection once and then subscribes to changes,
 * and both paths go through updateConnection.
 */
package de.meldalio.smarthomeb2c.networking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradero.client.ServiceGatewayConnection
import com.bradero.client.impl.connection.LocalServiceGatewayConnectionImpl
import com.bradero.client.impl.connection.RemoteServiceGatewayConnectionImpl
import de.meldalio.networking.MobileClient

class CurrentConnection constructor(
    mobileClient: MobileClient,
    private val localGatewayAccess: LocalGatewayAccess
) {
    enum class State {
        REMOTE, LOCAL, NONE
    }

    private val connectionState: MutableLiveData<State> = MutableLiveData()

    init {
        updateConnection(mobileClient.serviceGatewayConnectionOrNull)
        mobileClient.addListener(
            MobileClient.ConnectionChanged { connection -> this.updateConnection(connection) })
    }

    private fun updateConnection(connection: ServiceGatewayConnection?) {
        // A missing or unauthorized connection leaves the access mode unchanged. Any authorized
        // connection other than the local implementation counts as messaging.
        if (null != connection && connection.isAuthorized) {
            if (connection is LocalServiceGatewayConnectionImpl) {
                localGatewayAccess.setConnectionMode(LocalGatewayAccess.ConnectionMode.LOCAL)
            } else {
                localGatewayAccess.setConnectionMode(LocalGatewayAccess.ConnectionMode.MESSAGING)
            }
        }

        val state: State =
            if (connection is RemoteServiceGatewayConnectionImpl) State.REMOTE
            else if (connection is LocalServiceGatewayConnectionImpl) State.LOCAL
            else State.NONE

        // postValue works from any thread, but if several values are posted before the main thread
        // runs, observers see only the last one.
        connectionState.postValue(state)
    }

    fun getConnectionState(): LiveData<State> {
        return connectionState
    }
}
