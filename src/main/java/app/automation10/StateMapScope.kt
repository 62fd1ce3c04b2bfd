package app.automation10

import app.devices.items.Icon

/**
 * Scope for mapping a device to its [StateModel].
 */
open class StateMapScope<T : Device2>(device: T, translator: Translator) : DeviceBase<T>(device, translator) {
    /**
     * Lets a state builder write state(icon, "text") to build a StateModel.
     */
    fun state(icon: Icon, text: String): StateModel {
        return StateModel(icon, text)
    }
}
