/* Part of the Scarlet 0.2 stand-in (see Scarlet.kt): one change of the connection's state and what caused it. */
package com.tinder.scarlet

data class StateTransition(val fromState: State, val event: Any, val toState: State) {
    enum class State { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING, DESTROYED }
}
