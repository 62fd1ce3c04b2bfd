/*
 * Immutable snapshot of the loading and connection-possible flags.
 */
package connection

data class ConnectionViewState(val isLoading: Boolean, val isConnectionPossible: Boolean)
