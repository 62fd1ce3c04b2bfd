/*
 * Holds the profile list from HeatingProfileManager and the last tapped id, and turns
 * loadProfiles, selectProfile and saveProfile calls into HeatingProfileState values on one
 * LiveData. Because these use setValue, they must be called on the main thread.
 */
package de.meldalio.smarthomeb2c.automations.actions.heating

import app.heating.HeatingProfileManager
import app.heating.data.HeatingProfile2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class HeatingProfileViewModel(private val heatingManager: HeatingProfileManager) : ViewModel() {

    /**
     * Filled by loadProfiles; calling selectProfile before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profiles: List<HeatingProfile2>
    private val state: MutableLiveData<HeatingProfileState> = MutableLiveData<HeatingProfileState>()
    /**
     * Changed only by selectProfile; loadProfiles does not seed it with its argument.
     */
    private var selectedProfileId: String = ""

    fun getState(): LiveData<HeatingProfileState> {
        return state
    }

    fun loadProfiles(profileId: String?) {
        val heatingProfiles: List<HeatingProfile2> = heatingManager.heatingProfiles
        profiles = heatingProfiles
        state.setValue(HeatingProfileState.InitProfiles(heatingProfiles, profileId))
    }

    fun saveProfile() {
        state.setValue(
            HeatingProfileState.SaveProfile(
                selectedProfileId
            )
        )
    }

    fun selectProfile(id: String) {
        selectedProfileId = id
        state.setValue(HeatingProfileState.InitProfiles(profiles, id))
    }
}
