/*
 * Converts actions to and from their text form, and formatting a parsed string gives back that
 * same string.
 */
package app.automation10

// Actions are written as "value" or "value,param"
object DeviceActionCodec {
    private fun splitAction(actionAsString: String): Pair<String, String?> {
        return if (actionAsString.contains(",")) {
            // limit = 2 splits only at the first comma, so "a,b,c" gives value "a" and param
            // "b,c".
            val (a, p) = actionAsString.split(",", limit = 2)
            return a to p
        } else actionAsString to null
    }

    fun parseAction(actionAsString: String): DeviceAction2 {
        val (a, p) = splitAction(actionAsString)
        return DeviceAction2(a, p)
    }

    fun formatAction(action: DeviceAction2): String {
        return action.value + (if (action.param == null) "" else "," + action.param)
    }
}
