/*
 * Chooses which page a climate control device gets in the remote screens. The from method picks a
 * fragment by page type. The other two policy methods hand their work to RemotePageDefaults and
 * pass this policy along.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol;

import app.devices.SceneStore;
import app.devices.reorder.FragmentHolder;
import app.remote2.RemotePageDefaults;
import app.remote2.RemotePagePolicy;
import app.resources.ResourceIds2;

import android.os.Bundle;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment;
import de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlRemoteControlFragment;

import java.util.List;

public class ClimateControlDevicePageFactory implements RemotePagePolicy {

    @Override
    public List<FragmentHolder> extraPagesFrom(DeviceModel device, PageType pageType, boolean showCombinedView, Bundle arguments, Boolean doNotUseDeviceType) {
        return RemotePageDefaults.extraPagesFrom(this, device, pageType, showCombinedView, arguments, doNotUseDeviceType);
    }

    /**
     * Returns null for any device that is not of type CLIMATE_CONTROL, so callers must handle a
     * missing page.
     */
    @Override
    public FragmentHolder from(DeviceModel device, PageType pageType) {
        if (device.getType() != DeviceType.CLIMATE_CONTROL) {
            // not a climate control device
            return null;
        }

        // AUTOMATION and SCENE pages get the action fragment, which edits stored settings. Every
        // other page type gets the remote control fragment. Both pages carry the same
        // climateControlLabel.
        if (pageType != PageType.AUTOMATION && pageType != PageType.SCENE) {
            return new FragmentHolder(new ClimateControlRemoteControlFragment(), new TypedValue2(ResourceIds2.climateControlLabel));
        }

        return new FragmentHolder(new ClimateControlActionFragment(), new TypedValue2(ResourceIds2.climateControlLabel));
    }

    @Override
    public int getInitialPageIndex(DeviceModel device, int maximumPageAmount, boolean showAsForeground, SceneStore deviceRepository) {
        return RemotePageDefaults.getInitialPageIndex(this, device, maximumPageAmount, showAsForeground, deviceRepository);
    }
}
