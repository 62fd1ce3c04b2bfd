/*
 * Contract for network state: refresh, observable availability, and synchronous internet and
 * local-connection checks.
 */
package de.meldalio.smarthomeb2c.networking

import androidx.lifecycle.LiveData

interface NetworkManager {
    fun refresh()
    fun getNetworkState(): LiveData<Boolean>
    fun isNetworkAvailable(): Boolean
    fun hasInternet(): Boolean
    fun isLocalConnectionUnavailable(): Boolean
}
