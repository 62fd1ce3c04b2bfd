package app.heating.profile

import app.heating.data.HeatingProfile2
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils

class ProfileViewModelMapper(private val heatingUtils: HeatingUtils) {
    /**
     * The name passes through localizeMode, and isDefaultHeatingProfile is filled
     * from isAutoOrAway.
     */
    fun toViewModel(heatingProfile: HeatingProfile2): ProfileViewModel {
        return ProfileViewModel(heatingProfile.id, heatingUtils.localizeMode(heatingProfile.name), heatingProfile.lastExecutionTime, heatingProfile.isActive, heatingProfile.isAutoOrAway)
    }
}
