/*
 * Groups the two HomeBase 2 models, V1 and V2, under the label "HomeBase2".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice.DeviceModel

class HomeBase2Family: DeviceFamily {
    override fun matches(model: DeviceModel): Boolean =
        model == DeviceModel.HOME_BASE_2_V1 || model == DeviceModel.HOME_BASE_2_V2

    override val label: String get() = "HomeBase2"
}
