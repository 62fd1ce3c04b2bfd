/*
 * Handles device-update events only for Syladex models. update posts false to favoritesLoaded,
 * runs the synchronized updateParentFolder, then posts true, also after an exception. When the
 * event's parent UID differs from the stored one, the device leaves its old parent group for a
 * matching group in the same folder, or for a newly built group when none matches. The event's
 * fields are then copied onto the device and persisted, with DeviceRepository saving the folder
 * after each structural step.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

import app.devicemenu.DeviceRepository

import com.bradero.client.ServiceGatewayEvent

import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.Room2
import de.meldalio.smarthome.android.data.remotecontrol.Syladex
import de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent

import org.slf4j.LoggerFactory

/**
 * Applies Syladex events to the stored folder tree, moving a device between parent groups when its
 * parent changes.
 */
internal class SyladexDeviceUpdater(private val favoritesLoaded: MutableLiveData<Boolean?>, private val remoteControlManager: DeviceRepository) : UpdateDeviceFromEvent {
    /**
     * The new group's name holds the parent UUID and its label the device name; the folder is
     * saved here, before the old parent is detached.
     */
    private fun addSyladexDevice(syladex: Syladex, remoteControlFolder: Room2, parentUuid: String, name: String) {
        val group = DeviceGroup()
        group.name = parentUuid
        group.label = name
        group.addDevice(syladex)
        remoteControlFolder.addDevice(group)
        remoteControlManager.saveFolder(remoteControlFolder)
    }

    private fun isSyladex(deviceModel: DeviceModel): Boolean {
        return deviceModel is Syladex
    }

    @Synchronized
    private fun updateParentFolder(syladex: Syladex, event: ServiceGatewayEvent): Boolean {
        // A missing parent UID or name returns false before anything is looked up or changed.
        val parentUid = event.getContentAsString("parent.UID") ?: return false
        val deviceName = event.getContentAsString("name") ?: return false
        val remoteControlFolder = remoteControlManager.findFolderOfDevice(syladex.uuid)
        if (parentUid != syladex.parentUuid) {
            // If the current parent is not found in the device's folder, nothing moves and the
            // event fields are not applied either.
            val parentDevice = remoteControlManager.findParentOrderInFolder(syladex.parentUuid, remoteControlFolder.uuid)
            if (parentDevice == null) {
                return false
            }
            val newParentDevice = remoteControlManager.findParentOrderInFolder(parentUid, remoteControlFolder.uuid)
            if (newParentDevice != null) {
                detachFromParent(parentDevice, syladex, remoteControlFolder)
                newParentDevice.addDevice(syladex)
            } else {
                addSyladexDevice(syladex, remoteControlFolder, parentUid, deviceName)
                detachFromParent(parentDevice, syladex, remoteControlFolder)
            }
            remoteControlManager.saveFolder(remoteControlFolder)
        }
        applyEventFields(syladex, event)
        // Every path here returns false, so update reports false as well.
        return false
    }

    private fun detachFromParent(physicDevice: DeviceGroup, syladex: Syladex, remoteControlFolder: Room2) {
        // A size of 1 means this device is the group's only member, so the whole group is dropped
        // instead of being left empty.
        if (physicDevice.sortedDevices.size == 1) {
            remoteControlFolder.removeDevice(physicDevice)
        } else {
            physicDevice.removeDevice(syladex)
        }
        remoteControlManager.saveFolder(remoteControlFolder)
    }

    private fun applyEventFields(syladex: Syladex, event: ServiceGatewayEvent) {
        val coordinator = event.getContentAsString("coordinator")
        val name = event.getContentAsString("name")
        val functionalName = event.getContentAsString("functionalName")
        val parentUid = event.getContentAsString("parent.UID")
        val groupType = event.getContentAsString("groupType")
        // A missing coordinator resets the flag to false and functionalName is overwritten even
        // with null, while parent UID, name and group type keep their old values when absent.
        syladex.coordinator = if (coordinator != null) java.lang.Boolean.parseBoolean(coordinator) else false
        syladex.functionalName = functionalName
        if (parentUid != null) {
            syladex.parentUuid = parentUid
        }
        if (name != null) {
            syladex.setName(name)
        }
        if (groupType != null) {
            // valueOf throws for an unknown name; update then logs and returns false, though the
            // folder may already be saved.
            syladex.groupType = Syladex.SyladexGroupType.valueOf(groupType)
        }
        remoteControlManager.persistDevice(syladex)
    }

    override fun update(deviceModel: DeviceModel, event: ServiceGatewayEvent): Boolean {
        try {
            if (isSyladex(deviceModel)) {
                favoritesLoaded.postValue(false)
                val updateRequired = updateParentFolder(deviceModel as Syladex, event)
                favoritesLoaded.postValue(true)
                return updateRequired
            }
        } catch (e: Exception) {
            LOG.warn("Cannot update device [{}]!", deviceModel, e)
            // Posts true again so favoritesLoaded does not stay false after a failed update.
            favoritesLoaded.postValue(true)
        }
        return false
    }

    companion object {
        private val LOG: org.slf4j.Logger = LoggerFactory.getLogger(SyladexDeviceUpdater::class.java)
    }
}
