package app.devices.binding;

import app.automation10.Device2;
import app.devices.SceneStore;
import app.devices.items.ActionItem;
import app.devices.items.HeaderItem;
import app.devices.items.ItemFactory;
import app.devices.items.TitledItem;
import app.devices.items.ToggleActionItem;
import app.devices.reorder.FragmentHolder;
import app.devices.wrapper.DeviceWrapper;
import app.devices4.ResourceResolver;
import app.remote2.RemotePageDefaults;
import app.remote2.RemotePagePolicy;

import android.os.Bundle;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment;
import de.meldalio.smarthomeb2c.devices.shared.ui.LuxMeterFragment;
import de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link RemotePagePolicy} implementation that only works for {@link DeviceWrapper} instances.
 */
public class DevicePageProvider implements RemotePagePolicy {

    private static final Logger logger = LoggerFactory.getLogger(DevicePageProvider.class);


    /**
     * Returns the extra pages for the model, using the default behaviour.
     */
    @Override
    public List extraPagesFrom(DeviceModel model, PageType pageType, boolean hasDevices, Bundle data, Boolean isEnergyPlusV2) {

        // Delegates fully to the shared defaults, passing this policy so the defaults can call
        // back into from().
        return RemotePageDefaults.extraPagesFrom(this, model, pageType, hasDevices, data, isEnergyPlusV2);

    }


    /**
     * Returns a page for the device and a title, depending on device type.
     *
     * @param model    The remote control model
     * @param pageType The page type
     * @return The page for the device or 'null', if it cannot be created
     */
    @Override
    public FragmentHolder from(DeviceModel model, PageType pageType) {

        // Any failure is logged and reported as null, like an unsupported model.
        try {

            if (model instanceof DeviceWrapper) {

                // The application context is used since no caller context is passed in.
                ResourceResolver fakeResources = new ResourceResolver(BraderoApplication.getInstance().getApplicationContext());

                Device2 wrapper = ((DeviceWrapper) model).getDevice();
                TitledItem item = ItemFactory.instance.createItem(wrapper, fakeResources);

                // The item type picks the page: action items open details, toggle-action items a
                // switch page, header items a lux meter page; the item title becomes the page
                // title.
                if (item instanceof ActionItem)
                    return new FragmentHolder(new DeviceDetailsFragment(), new TypedValue2(item.getTitle()));
                // Checks run in this order, so an item matching several types gets the first page
                // that fits.
                if (item instanceof ToggleActionItem)
                    return new FragmentHolder(new SwitchDeviceFragment(), new TypedValue2(item.getTitle()));
                if (item instanceof HeaderItem)
                    return new FragmentHolder(new LuxMeterFragment(), new TypedValue2(item.getTitle()));

            }

        } catch (Exception e) {
            logger.warn("Error while creating DevicePage from " + model, e);
        }

        // Reached for non-wrapper models and for item types not listed above.
        return null;
    }

    /**
     * Returns the initial page index, using the default behaviour.
     */
    @Override
    public int getInitialPageIndex(DeviceModel model, int index, boolean pagePolicy, SceneStore iconCache) {
        return RemotePageDefaults.getInitialPageIndex(this, model, index, pagePolicy, iconCache);
    }


}
