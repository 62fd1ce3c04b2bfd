/*
 * Labels that Device2.hasTag checks a device against.
 */
package app.automation10

enum class DeviceTag {
    TRIGGER,
    REMOTE_CONTROLLABLE,
    SIMPLE_ACTION_RULE_DEVICE,
    SIMPLE_ACTION_SCENE_DEVICE
}
