package de.meldalio.smarthome.shared.devices.definitions.belnovio

/**
 * Not every state has an icon of its own; PAUSED and EXPLORING have no matching BelnovioIcon
 * constant.
 */
enum class BelnovioState {

    READY,
    CHARGING,
    CLEANING,
    PARKING,
    PAUSED,
    LOST,
    STUCK,
    CONNECTION_LOST,
    DUSTBOX_MISSING,
    DUSTBOX_FULL,
    LIFTED,
    EXPLORING,
    ERROR
}
