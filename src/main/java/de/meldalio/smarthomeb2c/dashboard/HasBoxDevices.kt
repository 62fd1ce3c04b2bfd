/*
 * Stores whether box devices are paired as a boolean preference and mirrors each update into
 * observable LiveData.
 */
package de.meldalio.smarthomeb2c.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import javax.inject.Inject

class HasBoxDevices @Inject constructor(private val queryManager: QueryManager, private val preferencesProvider: PreferencesProvider) {
    private val pairedKey = "pref_has_devices_paired"
    private val pairedState = MutableLiveData<Boolean>()

    fun hasDevicesPaired(): Boolean = preferencesProvider.getBoolean(pairedKey, false)

    /**
     * Emits nothing until updatePaired is called on this instance; use hasDevicesPaired for the
     * stored value. Because updates use postValue, updatePaired may be called from any thread.
     */
    fun getPairedState(): LiveData<Boolean> = pairedState

    fun updatePaired(isPaired: Boolean) {
        preferencesProvider.putBoolean(pairedKey, isPaired)
        pairedState.postValue(isPaired)
    }
}
