package app.automation10

/**
 * Serialized through DeviceStatusSerializer as lowercase text.
 */
enum class DeviceStatus {
    /**
     * to be displayed if device is reachable by this App
     */
    ONLINE,

    /**
     * to be displayed if device is NOT reachable by this App
     */
    OFFLINE,

    /**
     * status could not be determined
     */
    UNKNOWN
}
