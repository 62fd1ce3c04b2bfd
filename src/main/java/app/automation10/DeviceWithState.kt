/*
 * Adds the device's state model to DeviceBase's device and translator.
 */
package app.automation10

open class DeviceWithState<T : Device2>(
    device: T,
    val state: StateModel,
    translator: Translator
) : DeviceBase<T>(device, translator)
