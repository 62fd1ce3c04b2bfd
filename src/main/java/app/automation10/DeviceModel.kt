/*
 * Builds a DeviceTypeHandler by running init on a new DeviceDefinitionBuilder2.
 */
package app.automation10

fun <T : Device2> defineDevice(init: DeviceDefinitionBuilder<T>.() -> Unit): DeviceTypeHandler {
    val scope = DeviceDefinitionBuilder2<T>()
    scope.init()
    return scope
}
