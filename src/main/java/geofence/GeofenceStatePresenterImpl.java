/*
 * Fills the geofence trigger state screen and gives back the user's choice. initialize must run
 * first: it keeps the trigger id, rebuilds the geofence states (one per option of the device
 * type's action) and shows the device name, one scale config per state and the geofence items.
 * submit then picks, among those stored states, the one whose value matches the chosen key. It
 * hands a copy carrying the chosen geofence to the view.
 */
package geofence;

import analytics.HomeStateManager;
import app.chart.scale.ScaleConfig;
import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.ActionOption;
import app.devices.values.DeviceResolver;
import app.vehicle.GeofenceUtils;
import app.vehicle.VehicleModel;
import de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import trigger.mapping.GeofenceTriggerMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Builds one geofence state per option of the device type's action (the spinner) and lists the
 * vehicle's geofences by name (the list); submit hands on the chosen state for the chosen geofence.
 */
public class GeofenceStatePresenterImpl extends BasePresenter<GeofenceStateView> implements GeofenceStatePresenter {

    private final HomeStateManager deviceRepository;
    private final DeviceResolver stateFactory;
    private final GeofenceTriggerMapper geofenceMapper;
    /**
     * Filled by initialize and read by submit; until initialize runs it is empty, and submit does
     * nothing.
     */
    private final List<GeofenceState> states = new ArrayList<>();
    /**
     * The trigger id from initialize, which submit passes to showGeofenceState.
     */
    private String deviceId;

    @Inject
    public GeofenceStatePresenterImpl(HomeStateManager deviceRepository, DeviceResolver stateFactory,
                                      GeofenceTriggerMapper geofenceMapper) {
        this.deviceRepository = deviceRepository;
        this.stateFactory = stateFactory;
        this.geofenceMapper = geofenceMapper;
    }

    @Override
    protected GeofenceStateView nullView() {
        // A view whose methods all do nothing, so calls on it have no effect.
        return new GeofenceStateView() {
            @Override
            public void showGeofenceState(String deviceName, GeofenceState state) {
            }

            @Override
            public void showScaleConfigs(List<ScaleConfig> values) {
            }

            @Override
            public void closeScreen() {
            }

            @Override
            public void showGeofenceItems(List<ScaleConfig> configs) {
            }

            @Override
            public void showStatus(String status) {
            }
        };
    }

    @Override
    public void initialize(String triggerId, String deviceType, String deviceState, String geofenceId) {
        deviceId = triggerId;
        // Cleared so a repeated initialize does not keep states of an earlier device type that
        // submit could still match.
        states.clear();
        DeviceModel device = deviceRepository.getDevice(triggerId);
        ActionDefinition action = deviceRepository.findAny(deviceType);
        List<ScaleConfig> scales = new ArrayList<>();
        for (ActionOption option : action.getOptions()) {
            State state = stateFactory.createState(option, action);
            // Copies the created state's fields into a geofence state for the given geofence; the
            // four tokens are not constructor arguments, so the setters below copy them.
            GeofenceState geofenceState = new GeofenceState(state.getDevice(), geofenceId, state.getValue(),
                    state.getIcon(), state.getLabel(), state.getName(), state.getDescription());
            geofenceState.setBasicToken(state.getBasicToken());
            geofenceState.setEventToken(state.getEventToken());
            geofenceState.setOptionToken(state.getOptionToken());
            geofenceState.setStateToken(state.getStateToken());
            states.add(geofenceState);
            // Each scale config is built from the state at the same step, so the spinner's order
            // matches the states list.
            scales.add(geofenceMapper.buildSelectedItem(geofenceState, device, deviceState));
        }
        view().showStatus(device.getName());
        view().showScaleConfigs(scales);
        view().showGeofenceItems(geofenceItems(device, geofenceId));
    }

    /**
     * The vehicle's geofences sorted by name; the name is the geofence's key, and the one the
     * trigger refers to starts checked.
     */
    private List<ScaleConfig> geofenceItems(DeviceModel device, String geofenceId) {
        List<ScaleConfig> items = new ArrayList<>();
        // Devices that are not vehicles have no geofences and get an empty list.
        if (device instanceof VehicleModel) {
            for (VehicleModel.GeofenceEntry entry : GeofenceUtils.sortedByName(((VehicleModel) device).getGeofences())) {
                String name = entry.getName();
                // With geofences Work and Home and geofenceId Home, the list is Home checked, then
                // Work unchecked.
                items.add(new ScaleConfig(0, name, name, name.equals(geofenceId)));
            }
        }
        return items;
    }

    @Override
    public void submit(String scaleKey, String geofenceKey) {
        for (GeofenceState state : states) {
            // The first state whose value equals the key wins; with no match nothing is shown and
            // the screen stays open.
            if (state.getValue().equals(scaleKey)) {
                GeofenceState selected = new GeofenceState(state);
                // The copy gets the geofence picked in the list, which may differ from the one
                // given to initialize.
                selected.setGeofenceId(geofenceKey);
                view().showGeofenceState(deviceId, selected);
                view().closeScreen();
                break;
            }
        }
    }
}
