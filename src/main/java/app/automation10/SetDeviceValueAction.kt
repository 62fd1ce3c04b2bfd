package app.automation10

/**
 * Device command that sets a device value
 */
@Suppress("unused")
class SetDeviceValueAction(device: Device2, value: DeviceAction2) :
    DeviceCommand(device, "setDeviceValue", value)
