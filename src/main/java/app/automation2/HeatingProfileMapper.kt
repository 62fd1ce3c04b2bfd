/*
 * Turns a cached heating profile into one device list row. The profile is first converted to its
 * view model, whose id and name become the row's uuid and label. The room id, icon and name are
 * the same fixed values for every profile.
 */
package app.automation2

import app.heating.data.HeatingProfile2
import app.heating.profile.ProfileViewModelMapper
import app.remote.scene.DeviceListItem
import app.resources.DrawableIds
import app.resources.StringResources

class HeatingProfileMapper constructor(private val profileViewModelMapper: ProfileViewModelMapper,
                                       private val stringsHelper: StringResources) {


    fun mapHeatingProfile(cachedHeatingProfile: HeatingProfile2): DeviceListItem {
        val deviceListItem = DeviceListItem()
        val profile = profileViewModelMapper.toViewModel(cachedHeatingProfile)
        deviceListItem.setUuid(profile.id)
        deviceListItem.setRoomId(ROOM_ID)
        deviceListItem.iconRes = DrawableIds.heatingProfileIcon
        deviceListItem.name = stringsHelper.cancelLabel
        deviceListItem.setLabel(profile.name)
        return deviceListItem

    }

    companion object {
        /**
         * Fixed room id given to every row this mapper builds.
         */
        const val ROOM_ID = "automation_heating_profile_id"
    }
}
