/*
 * Presents the actions available for one device and applies the one the user picks. loadActions
 * must run first: it fetches the device from the scene store, asks ActionValues for its action
 * list and keeps both in fields that selectAction reads. selectAction posts a DeviceActionEvent,
 * writes the chosen key onto the device, mirrors it into flags for plugs, hot water devices and
 * cameras, stores the device back and closes the screen.
 */
package app.presentation;

import app.actions.ActionValues;

import app.command.CommandCodec;
import app.core.EventBus;
import app.devices.SceneStore;
import app.chart.scale.ScaleConfig;
import app.device.item.ItemDevice;

import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import app.events.DeviceActionEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of action presenter.
 */
public class RemoteControlAction extends BasePresenter<ActionView>
    implements ActionPresenter {
    private final SceneStore deviceManager;
    private final ActionValues actionValues;
    /**
     * Filled by loadActions; selectAction indexes into it, so selectAction fails until loadActions
     * has run.
     */
    private List<ScaleConfig> actions;
    private DeviceModel device;
    private final CommandCodec actionMapper;

    /**
     * Constructor.
     *
     * @param deviceManager deviceManager
     */
    public RemoteControlAction(
        final SceneStore deviceManager,
        final ActionValues actionValues,
        final CommandCodec actionMapper
    ) {
        this.deviceManager = deviceManager;
        this.actionValues = actionValues;
        this.actionMapper = actionMapper;
    }

    @Override
    @NotNull
    protected ActionView nullView() {
        return new ActionView() {
            @Override
            public void showActions(final List<ScaleConfig> actions) {
            }

            @Override
            public void showTitle(final String title) {
            }

            @Override
            public void closeScreen() {
            }
        };
    }

    @Override
    public void loadActions(
        final String uuid,
        final String actionValue,
        final boolean cache
    ) {
        // The cache flag goes straight to the scene store; actionValue is not read here.
        device = deviceManager.getScene(uuid, cache);
        actions = actionValues.getActions(device);
        view().showActions(actions);
        view().showTitle(device.getName());
    }

    @Override
    public void selectAction(final int index) {
        // The action is identified by the key of the chosen ScaleConfig; an index outside the list
        // throws.
        final String action = actions.get(index).getKey();
        // The event is posted before the device is changed and carries the raw action key and the
        // device UUID.
        EventBus.instance.post(
            new DeviceActionEvent(
                action,
                device.getUuid(),
                true
            )
        );
        // ItemDevice gets the action decoded by the codec, other Actionable devices get the raw
        // key; the ItemDevice check comes first, so it wins for a device that is both.
        if (device instanceof ItemDevice) {
            final ItemDevice itemDevice = (ItemDevice) device;
            itemDevice.setAction(actionMapper.deserialize(action));
        } else if (device instanceof Actionable) {
            ((Actionable) device).setAction(action);
        }
        // Each case casts by the reported type, so type and class must agree. For a plug, a key
        // equal to PowerState ON turns it on and any other key turns it off.
        switch (device.getType()) {
            case PLUG:
                final Plug plug = (Plug) device;
                if (ActionValues.PowerState.ON.toString()
                                              .equals(action)) {
                    plug.setOn(true);
                } else {
                    plug.setOn(false);
                }
                break;
            case JUNKERS_HOT_WATER_DEVICE:
                final JunkersHotWaterDevice waterDevice =
                    (JunkersHotWaterDevice) device;
                if (ActionValues.PowerState.ON.toString()
                                              .equals(action)) {
                    waterDevice.setLoad(true);
                } else {
                    waterDevice.setLoad(false);
                }
                break;
            case CAMERA:
                final Camera camera = (Camera) device;
                // REC sets recording and leaves live view as it was; ON clears recording and
                // enables live view; any other key clears both.
                if (ActionValues.CameraState2.REC.toString().equals(action)) {
                    camera.setRecording(true);
                } else {
                    camera.setRecording(false);
                    if (ActionValues.CameraState2.ON.toString()
                                                    .equals(
                                                        action)) {
                        camera.setLiveView(true);
                    } else {
                        camera.setLiveView(false);
                    }
                }
                break;
            default: break;
        }

        // The changed device is written back with an empty second argument before the screen
        // closes.
        deviceManager.addScene(device, "");
        view().closeScreen();
    }
}
