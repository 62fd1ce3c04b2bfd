package core.model

/**
 * The user's tracking choice for this device; a request sends it inverted as "e_t_p".
 */
data class DevicePreferences(
    val isTrackingOptedOut: Boolean
)
