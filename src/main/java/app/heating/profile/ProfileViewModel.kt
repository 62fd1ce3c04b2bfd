/*
 * Display value for a heating profile with hand-written value equality over all five fields, so
 * two instances with the same id but a different lastExecutionTime or isActive are not equal.
 * toString prints every field.
 */
package app.heating.profile

class ProfileViewModel(
    val id: String,
    val name: String,
    val lastExecutionTime: Long,
    val isActive: Boolean,
    val isDefaultHeatingProfile: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileViewModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (lastExecutionTime != other.lastExecutionTime) return false
        if (isActive != other.isActive) return false
        return isDefaultHeatingProfile == other.isDefaultHeatingProfile
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order, multiplying by 31 at each step, so equal objects
        // always get equal hashes.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + lastExecutionTime.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + isDefaultHeatingProfile.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileViewModel(id=$id, name=$name, lastExecutionTime=$lastExecutionTime, isActive=$isActive, isDefaultHeatingProfile=$isDefaultHeatingProfile)"
    }
}
