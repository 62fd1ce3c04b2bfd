/*
 * Turns a device model into a list of scale entries, one per labelled action that the device item
 * factory offers for it. Only DeviceWrapper models are handled. For them it unwraps the Device2,
 * asks the shared DeviceItemFactory for labelled actions using a resolver over the given Context,
 * and copies each action's text and stringified value into a ScaleConfig.
 */
package devices.mapping;

import android.content.Context;

import app.automation10.Device2;
import app.chart.scale.ScaleConfig;
import app.devices.binding.DevicePageProvider;
import app.devices.items.DeviceItemFactory;
import app.devices.items.LabeledAction;
import app.devices4.ResourceResolver;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.devices.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

import app.remote.state.StateGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceStateGenerator implements StateGenerator {
    private static final Logger logger = LoggerFactory.getLogger(DevicePageProvider.class);

    @Override
    public List<ScaleConfig> generateStates(DeviceModel deviceModel, Context context) {
        // Any exception raised while building the list is logged as a warning and gives a null
        // result, the same result as an unsupported model or a missing action list.
        try {
            if (deviceModel instanceof DeviceWrapper) {
                ResourceResolver resourceResolver = new ResourceResolver(context);
                Device2 device = ((DeviceWrapper) deviceModel).getDevice();
                DeviceItemFactory itemFactory = DeviceItemFactory.instance;
                List<LabeledAction> labeledValues = itemFactory.createItems(device, resourceResolver);
                if (labeledValues != null) {
                    // The list is presized to the action count and filled in the same order, so
                    // three actions give three configs with the first action first.
                    List<ScaleConfig> states = new ArrayList<>(labeledValues.size());
                    for (LabeledAction labeledValue : labeledValues) {
                        states.add(new ScaleConfig(labeledValue.getText(), labeledValue.getValue().toString()));
                    }
                    return states;
                }
            }
        } catch (Exception e) {
            logger.warn("Error while generating device states for " + deviceModel, e);
        }
        return null;
    }
}
