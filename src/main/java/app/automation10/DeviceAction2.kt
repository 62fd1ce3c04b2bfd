/*
 * Identifies a device action by its value and optional param, and uses both fields for equality
 * and hashing.
 */
package app.automation10

class DeviceAction2(val value: String, val param: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceAction2) return false

        if (value != other.value) return false
        if (param != other.param) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (param?.hashCode() ?: 0)
        return result
    }

    /**
     * Gives the same text the serializer writes, e.g. value "dim" with param "50" becomes
     * "dim,50".
     */
    override fun toString(): String = DeviceActionCodec.formatAction(this)
}
