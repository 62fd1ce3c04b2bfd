package app.devices.wrapper;

import app.automation10.Device2;
import app.automation10.DeviceTag;

import de.meldalio.smarthome.android.data.remotecontrol.Activatable;

/**
 * The robot vacuum held as a DeviceWrapper. It is Activatable, as the automation trigger list
 * (AutomationSelectionPresenter.isRemoteEnabled) keeps a remote-controlled device only then; it is
 * active while its device is tagged as a trigger.
 */
public class BelnovioWrapper extends DeviceWrapper implements Activatable {

    public BelnovioWrapper(Device2 device) {
        super(device);
    }

    private BelnovioWrapper(BelnovioWrapper from) {
        super(from);
    }

    @Override
    public BelnovioWrapper cloneDevice() {
        return new BelnovioWrapper(this);
    }

    @Override
    public boolean isActive() {
        return getDevice().hasTag(DeviceTag.TRIGGER);
    }

    @Override
    public String getStatus() {
        return getName();
    }
}
