/*
 * Walks a fixed chain of connection states, one step per public call: INITIAL, CHECK_NETWORK,
 * GATEWAY_TURNED_OFF, LOCAL_CONNECTION_NOT_POSSIBLE, GATEWAY_DISCOVERY, then GATEWAY_ID_DIFFERENT.
 * A failed check or an out-of-order step drops the chain back to INITIAL. Callers must set both
 * lateinit fields first, then invoke checkNetwork, evaluateLocalConnection, startGatewayDiscovery
 * and verifyGatewayIds in that order. currentState is the only state carried between calls.
 */
package app.di2

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.networking.NetworkManager

class GatewayConnectionChecker {

    private enum class ConnectionState {
        INITIAL,
        CHECK_NETWORK,
        GATEWAY_TURNED_OFF,
        LOCAL_CONNECTION_NOT_POSSIBLE,
        GATEWAY_DISCOVERY,
        GATEWAY_ID_DIFFERENT
    }

    /**
     * Reading either field before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var networkManager: NetworkManager
    lateinit var preferencesProvider: PreferencesProvider
    private var currentState: ConnectionState = ConnectionState.INITIAL

    private fun evaluateGatewayTurnedOff() {
        val nextState = ConnectionState.GATEWAY_TURNED_OFF
        if (!canTransitionTo(nextState)) return
        if (networkManager.hasInternet()) {
            currentState = nextState
        } else {
            resetState()
        }
    }

    private fun resetState(){
        currentState = ConnectionState.INITIAL
    }

    // Each state can only be entered from the state directly before it; INITIAL is always allowed.
    private fun canTransitionTo(nextState: ConnectionState): Boolean {
        return when (nextState) {
            ConnectionState.INITIAL -> true
            ConnectionState.CHECK_NETWORK -> currentState == ConnectionState.INITIAL
            ConnectionState.GATEWAY_TURNED_OFF -> currentState == ConnectionState.CHECK_NETWORK
            ConnectionState.LOCAL_CONNECTION_NOT_POSSIBLE -> currentState == ConnectionState.GATEWAY_TURNED_OFF
            ConnectionState.GATEWAY_DISCOVERY -> currentState == ConnectionState.LOCAL_CONNECTION_NOT_POSSIBLE
            ConnectionState.GATEWAY_ID_DIFFERENT -> currentState == ConnectionState.GATEWAY_DISCOVERY
        }
    }

    // The id counts as different only when the stored id is missing from a non-empty list.
    private fun evaluateGatewayIds(gatewayIds: List<String>) {
        if (!gatewayIds.contains(preferencesProvider.deviceId) || gatewayIds.isEmpty()) {
            val nextState = ConnectionState.GATEWAY_ID_DIFFERENT
            if (canTransitionTo(nextState) && !gatewayIds.isEmpty()) {
                currentState = nextState
                return
            }
        }
        // Reached when the stored id is in the list, the list is empty or discovery was not the
        // previous state, so the checker ends at INITIAL.
        resetState()
    }

    fun evaluateLocalConnection() {
        val nextState = ConnectionState.LOCAL_CONNECTION_NOT_POSSIBLE
        // Out-of-order calls reset instead of advancing, for example evaluateLocalConnection made
        // straight from INITIAL.
        if (!canTransitionTo(nextState)){
            resetState()
            return
        }
        if (networkManager.isNetworkAvailable()){
            currentState = nextState
        } else{
            resetState()
        }
    }

    fun isGatewayIdDifferent(): Boolean {
        return currentState == ConnectionState.GATEWAY_ID_DIFFERENT
    }

    fun startGatewayDiscovery() {
        val nextState = ConnectionState.GATEWAY_DISCOVERY
        if (!canTransitionTo(nextState)){
            resetState()
        } else{
            currentState = nextState
        }
    }

    fun checkNetwork() {
        // This is set whatever the current state is, so checkNetwork restarts the chain from any
        // point and the following transition check always passes.
        currentState = ConnectionState.CHECK_NETWORK
        evaluateGatewayTurnedOff()
    }

    /**
     * Example: after discovery, ids [a, b] with stored id c give true. A second call gives false,
     * because the first call left GATEWAY_ID_DIFFERENT rather than GATEWAY_DISCOVERY.
     */
    fun verifyGatewayIds(gatewayIds: List<String>): Boolean {
        evaluateGatewayIds(gatewayIds)
        return isGatewayIdDifferent()
    }
}
