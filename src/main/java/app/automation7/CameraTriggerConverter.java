/*
 * Converts a camera expression into a device item for an automation trigger. The device is fetched
 * from the registry by id and copied together with its room. It is then paired with a state whose
 * value and four display tokens follow the expression's camera state: recording, on or off. The
 * state object comes from the state factory, seeded with the action that the home-state manager
 * finds for the device's state text.
 */
package app.automation7;

import analytics.HomeStateManager;
import analytics.RuleEditor;
import app.automation.items.AutomationCopier;
import app.devicemodel.action.SimpleAction;
import app.devices.values.DeviceResolver;
import automation.rules.DeviceItem;
import de.meldalio.networking.beans.CameraExpression;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public class CameraTriggerConverter extends ExpressionConverter<DeviceItem, CameraExpression> {
    private final DeviceRegistry remoteControl;
    private final HomeStateManager deviceCache;
    private final RuleEditor cameraMapper;
    private final DeviceResolver stateFactory;
    private final AutomationCopier deviceResolver;

    CameraTriggerConverter(DeviceRegistry remoteControl,
                           HomeStateManager deviceCache,
                           RuleEditor cameraMapper,
                           DeviceResolver stateFactory,
                           AutomationCopier deviceResolver) {
        this.remoteControl = remoteControl;
        this.deviceCache = deviceCache;
        this.cameraMapper = cameraMapper;
        this.stateFactory = stateFactory;
        this.deviceResolver = deviceResolver;
    }

    /**
     * Example: a RECORD expression yields the value "recording" with the recording tokens; a
     * camera state outside the three cases leaves the state as the factory created it.
     */
    private State buildState(DeviceModel device, CameraExpression temptativeExpression) {
        String type = cameraMapper.getStateText(device);
        SimpleAction simpleAction = deviceCache.findEntity(type);
        State state = stateFactory.createState(simpleAction);
        // Switching on an enum throws NullPointerException when the camera state is null, so a
        // camera state must be set.
        switch (temptativeExpression.getCameraState()) {
            case RECORD:
                state.setValue("recording");
                state.setStateToken("automation_trigger_camera_recording_state");
                state.setEventToken("automation_trigger_camera_recording_event");
                state.setBasicToken("automation_trigger_camera_recording_basic");
                break;
            case ON:
                state.setValue("on");
                state.setStateToken("automation_trigger_camera_on_state");
                state.setEventToken("automation_trigger_camera_on_event");
                state.setBasicToken("automation_trigger_camera_on_basic");
                break;
            case OFF:
                state.setValue("off");
                state.setStateToken("automation_trigger_camera_off_state");
                state.setEventToken("automation_trigger_camera_off_event");
                state.setBasicToken("automation_trigger_camera_off_basic");
                break;
        }
        return state;
    }

    @Override
    boolean supportsType(String type) {
        return "cameraExpression".equals(type);
    }

    @Override
    DeviceItem convert(CameraExpression cameraExpression) {
        DeviceModel temp = remoteControl.getDevice(cameraExpression.getDeviceId());
        // The state is built from the result of copyDeviceWithRoom, and that result, not the
        // registry's object, goes into the item.
        DeviceModel model = deviceResolver.copyDeviceWithRoom(temp);
        State state = buildState(model, cameraExpression);
        return new DeviceItem(model, state);
    }
}
