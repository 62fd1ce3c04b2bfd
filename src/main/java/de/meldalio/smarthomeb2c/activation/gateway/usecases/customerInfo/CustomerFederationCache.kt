/*
 * Holds the federation flag in memory. It stays null until a status fetch succeeds.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

class CustomerFederationCache {
    var isAccountFederated: Boolean? = null
        private set

    var isFederatedPossible: Boolean = false
        private set

    fun setAccountFederated(isFederated: Boolean) {
        isAccountFederated = isFederated
    }
}
