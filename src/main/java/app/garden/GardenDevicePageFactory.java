/*
 * Chooses the page fragment and title for garden devices, keyed on the device type and, for
 * irrigation, also on the page type. The from method maps soil moisture sensors, irrigation and
 * mowers to a FragmentHolder. Any other type, or any exception while building the holder, yields
 * null, and an exception is also logged. Building the extra page list and choosing the initial
 * page index are delegated to RemotePageDefaults, with this policy passed along.
 */
package app.garden;

import android.os.Bundle;

import app.devices.SceneStore;
import app.devices.reorder.FragmentHolder;
import app.remote2.RemotePageDefaults;
import app.remote2.RemotePagePolicy;
import app.resources.ResourceIds;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.IrrigationFragment;
import de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MoistureSensorFragment;
import de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment;
import de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragment;

import garden.device.IrrigationDevice;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GardenDevicePageFactory implements RemotePagePolicy {

    /**
     * The logger is registered under DeviceModel's class, so its messages appear under that name
     * and not under this factory's.
     */
    private static final Logger logger = LoggerFactory.getLogger(DeviceModel.class);

    @Override
    public List extraPagesFrom(DeviceModel device, PageType pageType, boolean showToggle, Bundle args, Boolean animate) {
        // Delegates to the shared defaults, handing over this policy together with the arguments
        // unchanged.
        return RemotePageDefaults.extraPagesFrom(this,device, pageType, showToggle, args, animate);
    }

    @Override
    public FragmentHolder from(DeviceModel device, PageType pageType) {
        try {
            switch (device.getType()) {
                case GARDEN_SENSOR_SOIL_MOISTURE:
                    return new FragmentHolder(new MoistureSensorFragment(), new TypedValue2(ResourceIds.moistureSensorTitle));
                case GARDEN_IRRIGATION:
                    // Automation and scene pages get the action fragment with a fixed title. Every
                    // other page type, null included, gets the control fragment.
                    if(pageType == PageType.AUTOMATION || pageType == PageType.SCENE) {
                        return new FragmentHolder(new IrrigationActionFragment(), new TypedValue2(ResourceIds.irrigationTitle));
                    }
                    else {
                        // The cast assumes a GARDEN_IRRIGATION device is an IrrigationDevice; if
                        // it is not, the ClassCastException is caught below and the method returns
                        // null.
                        return new FragmentHolder ( new IrrigationFragment (),  createPageTitle ( (IrrigationDevice) device) );
                    }
                case GARDEN_MOWER:
                    return new FragmentHolder  ( new MowerFragment(),  new TypedValue2(ResourceIds.mowerTitle) );

            }
        } catch (Exception e) {
            // Every exception ends here, including one from a null device or a failed cast, and
            // the method then returns null, so callers must handle a null holder.
            logger.warn("Error while creating GardenDevicePage from " + device, e);
        }
        return null;
    }

    private TypedValue2 createPageTitle ( IrrigationDevice device)
    {
        // A non-null functional name becomes a literal title; a null name falls back to
        // ResourceIds.irrigationTitle. An empty name is not null, so it is used as an empty title.
        String name = device.getFunctionalName ();
        return  name != null ? new TypedValue2 (name)
                                     : new TypedValue2( ResourceIds.irrigationTitle);
    }

    @Override
    public int getInitialPageIndex(DeviceModel device, int target, boolean showToggle, SceneStore sceneStore) {
        // Delegates index selection to the shared defaults, passing this policy and every argument
        // through unchanged.
        return RemotePageDefaults.getInitialPageIndex(this, device, target, showToggle, sceneStore);
    }
}
