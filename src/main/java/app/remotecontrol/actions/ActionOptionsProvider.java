/*
 * Produces the choices a user can pick for a garden device. Irrigation devices get one option per
 * action type except START; mowers get one per mower action that has a schedule string. Each
 * option pairs a localized label with the value used for it. Other device types get null.
 */
package app.remotecontrol.actions;

import app.remote.state.StateGenerator;

import android.content.Context;

import app.chart.scale.ScaleConfig;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import garden.device.IrrigationDevice;
import garden.device.MowerDevice;

import java.util.ArrayList;
import java.util.List;

public class ActionOptionsProvider implements StateGenerator {

    private List<ScaleConfig> getRemoteActionOptions(Context context) {

        List<ScaleConfig> options = new ArrayList<>();
        for (IrrigationDevice.ActionType actionType : IrrigationDevice.ActionType.values()) {
            // START is left out, so the plain start choice offered is START_DEFAULT. Every other
            // action type needs an entry in ActionStringResolver, because the id is unboxed
            // without a null check.
            if (actionType != IrrigationDevice.ActionType.START) {
                Integer stringResId = ActionStringResolver.getStringResId(actionType);

                // The option value is the action type's getValue result. Mower options use
                // toString instead.
                options.add(new ScaleConfig(context.getString(stringResId), actionType.getValue()));
            }
        }

        return options;
    }

    private List<ScaleConfig> getScheduleActionOptions(Context context) {

        List<ScaleConfig> options = new ArrayList<>();
        for (MowerDevice.MowerAction mowerAction : MowerDevice.MowerAction.values()) {

            Integer stringResId = ScheduleStringResolver.getScheduleStringResId(mowerAction);

            // Mower actions without a schedule string are skipped rather than failing, so only
            // mapped actions such as START or STOP appear.
            if (stringResId != null) {

                options.add(new ScaleConfig(context.getString(stringResId), mowerAction.toString()));
            }
        }

        return options;
    }

    @Override
    public List<ScaleConfig> generateStates(DeviceModel device, Context context) {
        if (device instanceof IrrigationDevice) {
            return getRemoteActionOptions(context);
        }
        else if (device instanceof MowerDevice) {
         return getScheduleActionOptions(context);
        }

        return null;
    }
}
