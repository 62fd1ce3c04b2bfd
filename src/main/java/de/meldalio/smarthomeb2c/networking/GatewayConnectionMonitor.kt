/*
 * Turns the mobile client's current gateway connection into a connection mode on
 * LocalGatewayAccess and a LiveData connection type. It checks the connection once at construction
 * and again on every ConnectionChanged callback.
 */
package de.meldalio.smarthomeb2c.networking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradero.client.ServiceGatewayConnection
import com.bradero.client.impl.connection.LocalServiceGatewayConnectionImpl
import com.bradero.client.impl.connection.RemoteServiceGatewayConnectionImpl
import de.meldalio.networking.MobileClient

class GatewayConnectionMonitor(
    mobileClient: MobileClient,
    private val localGatewayAccess: LocalGatewayAccess
) {

    enum class ConnectionType {
        REMOTE, LOCAL, NONE
    }

    private val connectionType : MutableLiveData<ConnectionType> = MutableLiveData()

    init {
        updateConnection(mobileClient.serviceGatewayConnectionOrNull)
        mobileClient.addListener(
            MobileClient.ConnectionChanged { connection: ServiceGatewayConnection? -> updateConnection(connection) })
    }

    private fun updateConnection(connection: ServiceGatewayConnection?) {
        // Only an authorized connection changes the mode: the local implementation gives LOCAL and
        // any other authorized connection gives MESSAGING. A null or unauthorized connection
        // leaves the mode as it was.
        if (connection?.isAuthorized == true) {
            if (connection is LocalServiceGatewayConnectionImpl) {
                localGatewayAccess.setConnectionMode(LocalGatewayAccess.ConnectionMode.LOCAL)
            } else {
                localGatewayAccess.setConnectionMode(LocalGatewayAccess.ConnectionMode.MESSAGING)
            }
        }
        // postValue lets callbacks from any thread update observers on the main thread, and the
        // type is posted even when the connection is not authorized.
        connectionType.postValue(when(connection) {
            is RemoteServiceGatewayConnectionImpl -> ConnectionType.REMOTE
            is LocalServiceGatewayConnectionImpl -> ConnectionType.LOCAL
            else -> ConnectionType.NONE
        })
    }

    fun getConnectionType() : LiveData<ConnectionType> = connectionType
}
