/*
 * Tracks a strictly linear chain of gateway exchange checks in one private state, running from
 * INITIAL through CHECK_NETWORK, GATEWAY_TURNED_OFF, LOCAL_CONNECTION_NOT_POSSIBLE and
 * GATEWAY_DISCOVERY to GATEWAY_ID_DIFFERENT. Callers must assign networkManager and
 * preferencesProvider first. They then call startCheckNetwork,
 * advanceToLocalConnectionNotPossible, advanceToGatewayDiscovery and checkGatewayIds in that
 * order. A call out of order or a failed check drops the state back to INITIAL.
 */
package de.meldalio.smarthomeb2c.activation

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.networking.NetworkManager

class GatewayExchangeProcess {
    private var state: State = State.INITIAL
    lateinit var networkManager: NetworkManager
    lateinit var preferencesProvider: PreferencesProvider

    fun startCheckNetwork() {
        // The state is set directly, without canTransitionTo, so a restart works from any state
        // and the following check always meets its precondition.
        state = State.CHECK_NETWORK
        advanceToGatewayTurnedOff()
    }

    private fun advanceToGatewayTurnedOff() {
        if (!canTransitionTo(State.GATEWAY_TURNED_OFF)) return
        // Without internet the process restarts at INITIAL instead of staying at CHECK_NETWORK.
        if (networkManager.hasInternet()) {
            state = State.GATEWAY_TURNED_OFF
        } else {
            resetState()
        }
    }

    fun advanceToLocalConnectionNotPossible() {
        if (!canTransitionTo(State.LOCAL_CONNECTION_NOT_POSSIBLE)) {
            resetState()
            return
        }
        if (networkManager.isLocalConnectionUnavailable()) {
            state = State.LOCAL_CONNECTION_NOT_POSSIBLE
        } else {
            resetState()
        }
    }

    fun advanceToGatewayDiscovery() {
        if (!canTransitionTo(State.GATEWAY_DISCOVERY)) {
            resetState()
            return
        }
        state = State.GATEWAY_DISCOVERY
    }

    // The gateway counts as different only if none of the found ids is the stored one
    private fun evaluateGatewayIds(ids: List<String>) {
        // Example: with stored id "g1", the list ["g1","g2"] resets the state and ["g2"] moves on
        // from GATEWAY_DISCOVERY. An empty list also resets.
        if (ids.contains(preferencesProvider.getGatewayId()) || ids.isEmpty()) {
            resetState()
            return
        }
        if (!canTransitionTo(State.GATEWAY_ID_DIFFERENT) || ids.isEmpty()) {
            resetState()
            return
        }
        state = State.GATEWAY_ID_DIFFERENT
    }

    fun isGatewayIdDifferent(): Boolean {
        return state == State.GATEWAY_ID_DIFFERENT
    }

    /**
     * Returns true only when this call moved the state to GATEWAY_ID_DIFFERENT. Calling it again
     * fails the transition check, resets the state and returns false.
     */
    fun checkGatewayIds(ids: List<String>): Boolean {
        evaluateGatewayIds(ids)
        return isGatewayIdDifferent()
    }

    private fun resetState() {
        state = State.INITIAL
    }

    // Each step may only follow the step directly before it
    private fun canTransitionTo(target: State): Boolean {
        return when (target) {
            State.CHECK_NETWORK -> state == State.INITIAL
            State.GATEWAY_TURNED_OFF -> state == State.CHECK_NETWORK
            State.LOCAL_CONNECTION_NOT_POSSIBLE -> state == State.GATEWAY_TURNED_OFF
            State.GATEWAY_DISCOVERY -> state == State.LOCAL_CONNECTION_NOT_POSSIBLE
            State.GATEWAY_ID_DIFFERENT -> state == State.GATEWAY_DISCOVERY
            else -> true
        }
    }

    private enum class State {
        INITIAL,
        CHECK_NETWORK,
        GATEWAY_TURNED_OFF,
        LOCAL_CONNECTION_NOT_POSSIBLE,
        GATEWAY_DISCOVERY,
        GATEWAY_ID_DIFFERENT
    }
}
