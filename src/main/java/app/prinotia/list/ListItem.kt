/*
 * Value object for one device row, holding a nullable device model, mobile warning flag and group
 * id. equals compares all three with null-aware equality, and hashCode maps each null field to 0
 * before combining, so two all-null items are equal with hash 0.
 */
package app.prinotia.list

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel

class ListItem(val deviceModel: DeviceModel?, val mobileWarning: Boolean?, val groupId: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItem) return false

        if (deviceModel != other.deviceModel) return false
        if (mobileWarning != other.mobileWarning) return false
        if (groupId != other.groupId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceModel?.hashCode() ?: 0
        result = 31 * result + (mobileWarning?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListItem(deviceModel=$deviceModel, mobileWarning=$mobileWarning, groupId=$groupId)"
    }
}
