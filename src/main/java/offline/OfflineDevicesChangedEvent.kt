package offline

/**
 * Posted on the bus when the set of offline devices changes; [isOffline] tells whether any device
 * is offline now.
 */
class OfflineDevicesChangedEvent(val isOffline: Boolean)
