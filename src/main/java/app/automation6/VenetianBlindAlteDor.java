/*
 * Picks an icon id for a venetian blind automation trigger state and wraps it in an IntHolder for
 * a selection list. Other device types get null, and non-range states get the low slats icon.
 * Range states get an icon chosen by their key and, for some keys, by their current value.
 */
package app.automation6;

import app.resources.DrawableIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.selectionlist.StateResolver;
import app.selectionlist.IntHolder;

public class VenetianBlindAlteDor implements StateResolver {
    VenetianBlindAlteDor() {
    }

    @Override
    public IntHolder resolve(State state, DeviceModel device) {
        // Null tells the caller that this resolver does not cover the device, so callers must
        // handle it.
        if (device.getType() != DeviceType.VENETIAN_BLIND) {
            return null;
        }

        if (!(state instanceof RangeState)) {
            return new IntHolder(DrawableIds.SLATS_LOW_ICON);
        }

        var rangeState = (RangeState) state;
        int drawableId;
        switch (state.getKey()) {
            case "automation_trigger_slats_percentage_below_state":
                drawableId = DrawableIds.SLATS_LOW_ICON;
                break;

            case "automation_trigger_slats_percentage_above_state":
                drawableId = DrawableIds.SLATS_HIGH_ICON;
                break;

            case "automation_trigger_slats_percentage_between_state":
                // Splits at 50: a current value of 49 shows the low icon and 50 shows the high
                // one.
                drawableId = rangeState.getCurrentValue() < 50
                        ? DrawableIds.SLATS_LOW_ICON
                        : DrawableIds.SLATS_HIGH_ICON;
                break;

            // Any unlisted key reverses the split: a value of 30 gives the high icon and 70 gives
            // the low one.
            default:
                drawableId = rangeState.getCurrentValue() < 50
                        ? DrawableIds.SLATS_HIGH_ICON
                        : DrawableIds.SLATS_LOW_ICON;
                break;
        }

        return new IntHolder(drawableId);
    }
}
