/*
 * Builds the trigger-list page for a device model. It does so only when the model wraps a device
 * that the item factory turns into an action item. In that case it returns a fragment holder with
 * a trigger list fragment, titled by the model's name. Every other case, including any exception
 * on the way, yields null.
 */
package automations.trigger.pages;

import app.devices.items.ItemFactory;
import app.devices.items.ActionItem;

import app.devices.reorder.FragmentHolder;

import app.remote2.PageResolver;

import app.devices.wrapper.DeviceWrapper;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment;

import app.automation10.Device2;

import app.devices4.ResourceResolver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TriggerPageFactory implements PageResolver {

    private static final Logger log = LoggerFactory.getLogger(TriggerPageFactory.class);

    @Override
    public FragmentHolder resolve(final DeviceModel deviceModel, final State state, final boolean isToggleHidden, final String preSelectedTiggerID) {
        try {
            if (deviceModel instanceof DeviceWrapper) {
                final ResourceResolver resolver = new ResourceResolver(BraderoApplication.getInstance().getApplicationContext());
                final Device2 device = ((DeviceWrapper) deviceModel).getDevice();
                // The created item is used only for this type check. A new resource resolver is
                // built from the application context on every call.
                if (ItemFactory.instance.createItem(device, resolver) instanceof ActionItem) {
                    return new FragmentHolder(TriggerListFragment.newInstance(deviceModel.getUuid(), state, isToggleHidden, false), new TypedValue2(deviceModel.getName()));
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller gets the same null as for an
            // unsupported model.
            log.warn("Error while creating DevicePage from " + deviceModel, e);
        }
        return null;
    }
}
