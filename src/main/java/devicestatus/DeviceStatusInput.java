package devicestatus;

import javax.inject.Inject;

/**
 * Bound as the DeviceStatusProvider through PresenterBindingModule.bindDeviceStatusInput.
 */
public class DeviceStatusInput implements DeviceStatusProvider {
    @Inject
    public DeviceStatusInput() {
    }
}
