/*
 * Maps a motion detector's boolean value expression onto a trigger state, choosing the value and
 * tokens for either the motion or the no-motion case.
 */
package app.automation7;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public final class MotionDetectorStateHandler extends DeviceStateMapper {

    MotionDetectorStateHandler() {}

    @Override
    boolean supports(DeviceType deviceType) {
        // Enum identity check: only MOTION_DETECTOR matches, and a null type compares unequal.
        return DeviceType.MOTION_DETECTOR == deviceType;
    }

    @Override
    void apply(State state, ValueExpression valueExpression) {
        // True picks motion and false picks no_motion. Only the value and the state, event and
        // basic tokens are written; any option token keeps its earlier content.
        boolean value = valueExpression.getConstValue().getBooleanValue();
        if (value) {
            state.setValue("motion");
            state.setStateToken("automation_trigger_motion_detector_motion_state");
            state.setEventToken("automation_trigger_motion_detector_motion_event");
            state.setBasicToken("automation_trigger_motion_detector_motion_basic");
        } else {
            state.setValue("no_motion");
            state.setStateToken("automation_trigger_motion_detector_no_motion_state");
            state.setEventToken("automation_trigger_motion_detector_no_motion_event");
            state.setBasicToken("automation_trigger_motion_detector_no_motion_basic");
        }
    }
}
