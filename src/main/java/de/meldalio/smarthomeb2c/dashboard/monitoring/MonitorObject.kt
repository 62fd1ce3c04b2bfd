/*
 * Holds one monitor entry and gives it value equality by hand. equals, hashCode and toString each
 * cover all eight constructor properties. id and index are mutable, so changing either one changes
 * the hash of an object already stored in a hash-based set or map.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring

class MonitorObject(
    val type: String,
    val name: String,
    val iconId: String,
    val state: String,
    var id: String,
    val devices: List<String>,
    val isAllSelected: Boolean,
    var index: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // MonitorObject.
        if (javaClass != other?.javaClass) return false

        other as MonitorObject

        if (type != other.type) return false
        if (name != other.name) return false
        if (iconId != other.iconId) return false
        if (state != other.state) return false
        if (id != other.id) return false
        if (devices != other.devices) return false
        if (isAllSelected != other.isAllSelected) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        // Each later step multiplies the running total by 31 and adds the next property's hash;
        // index is added as its plain value.
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + iconId.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + devices.hashCode()
        result = 31 * result + isAllSelected.hashCode()
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        // Prints isAllSelected under the label allSelected.
        return "MonitorObject(type=$type, name=$name, iconId=$iconId, state=$state, id=$id, devices=$devices, allSelected=$isAllSelected, index=$index)"
    }
}
