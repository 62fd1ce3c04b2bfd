package de.meldalio.smarthomeb2c.commons.devices

/**
 * A model for a single element of a multi-device list.
 */
abstract class MultiDeviceAdapterModel {

    enum class Type {
        SINGLE_DEVICE,
        MULTI_DEVICE,
        ROOM_HEADER
    }

    /**
     * Decides which row layout a list element uses.
     */
    abstract val type: Type
}
