/*
 * Fixed set of named labels for classifying devices; entries carry no data.
 */
package de.meldalio.smarthome.shared.devices.core

enum class DeviceTag {
    TRIGGER,

    REMOTE_CONTROLLABLE,

    SIMPLE_ACTION_RULE_DEVICE,

    SIMPLE_ACTION_SCENE_DEVICE,
}
