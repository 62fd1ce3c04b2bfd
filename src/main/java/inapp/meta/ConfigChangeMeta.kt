package inapp.meta

/**
 * Stores activity metadata for a configuration change
 *
 * @property activityName Name of activity
 * @property activityOrientation Orientation of activity
 */
class ConfigChangeMeta {
    var activityName : String? = null
    /**
     * Defaults to -1 until an orientation is recorded, so a reader can tell an unset value from a
     * real one.
     */
    var activityOrientation: Int = -1

    override fun toString(): String {
        return "ConfigChangeMeta(activityName=$activityName, activityOrientation=$activityOrientation)"
    }
}
