package app.automation10

import app.devices.items.Icon

/**
 * Scope for mapping a device to its [StateModel].
 */
open class StateMapScope<T : Device2>(device: T, translator: Translator) : DeviceBase<T>(device, translator) {
    /**
     * Lets a state builder write icon state "text" to build a StateModel.
     */
    infix fun Icon.state(text: String): StateModel {
        return StateModel(this, text)
    }
}
