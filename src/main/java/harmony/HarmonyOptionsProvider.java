/*
 * Supplies ON and OFF states with localized labels for LOGITECH_HARMONY_NON_AV devices; for every
 * other device type generateStates returns null, not an empty list, so callers must check for
 * null.
 */
package harmony;

import app.resources.ResourceIds2;

import android.content.Context;

import de.meldalio.networking.enums.DeviceType;

import app.chart.scale.ScaleConfig;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.remote.state.StateGenerator;

import java.util.ArrayList;
import java.util.List;

public class HarmonyOptionsProvider implements StateGenerator {
    @Override
    public List<ScaleConfig> generateStates(DeviceModel deviceModel, Context context) {
        if (deviceModel.getType() == DeviceType.LOGITECH_HARMONY_NON_AV) {
            return buildOptions(context);
        }

        return null;
    }

    private List<ScaleConfig> buildOptions(Context context) {
        List<ScaleConfig> states = new ArrayList<>();

        // The label is localized, while the second argument is a fixed ON or OFF string.
        states.add(new ScaleConfig(context.getString(ResourceIds2.state_on), "ON"));
        states.add(new ScaleConfig(context.getString(ResourceIds2.state_off), "OFF"));

        return states;
    }
}
