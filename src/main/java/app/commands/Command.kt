/*
 * Holds one command request: a required command string plus optional scene, home-state, device,
 * target, level and colour fields. The custom equals and hashCode compare the uids array by its
 * elements rather than by reference. That way, two commands built from separate but equal arrays
 * count as equal and produce the same hash code.
 */
package app.commands

data class Command(val command: String,
                   val homeState: String?,
                   val sceneId: String?,
                   val deviceId: String? = null,
                   var deviceCommand: String? = null,
                   var uids: Array<Any?>? = null,
                   var uid: String? = null,
                   var value: String? = null,
                   var level: Int? = null,
                   var control: String? = null,
                   var hue: String? = null,
                   var saturation: String? = null,
                   var brightness: String? = null) {

    // deviceId, deviceCommand and control are not part of equality or the hash code.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class; a null other gives a null javaClass here and so
        // returns false.
        if (javaClass != other?.javaClass) return false

        other as Command

        if (command != other.command) return false
        if (homeState != other.homeState) return false
        if (sceneId != other.sceneId) return false
        // Copied into a local val so the null check smart-casts, which a mutable var property
        // would not allow.
        val uids = this.uids
        if (uids != null) {
            val otherUids = other.uids ?: return false
            // contentEquals compares elements, so two distinct arrays holding equal values still
            // match.
            if (!uids.contentEquals(otherUids)) return false
        } else if (other.uids != null) return false
        if (uid != other.uid) return false
        if (value != other.value) return false
        if (level != other.level) return false
        if (hue != other.hue) return false
        if (saturation != other.saturation) return false
        if (brightness != other.brightness) return false

        return true
    }

    override fun hashCode(): Int {
        var result = command.hashCode()
        result = 31 * result + (homeState?.hashCode() ?: 0)
        result = 31 * result + (sceneId?.hashCode() ?: 0)
        // contentHashCode pairs with contentEquals, keeping equal commands at equal hash codes.
        result = 31 * result + (uids?.contentHashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        // A null level hashes the same as level 0, while equals still tells them apart.
        result = 31 * result + (level ?: 0)
        result = 31 * result + (hue?.hashCode() ?: 0)
        result = 31 * result + (saturation?.hashCode() ?: 0)
        result = 31 * result + (brightness?.hashCode() ?: 0)
        return result
    }
}
