/*
 * Turns recommendation models parsed from JSON into RecommendationComponent values (icon,
 * translated name, sorted device types, optional parent type) and decides, from the user's devices
 * and registration state, which components and recommendations to keep. The two init methods fill
 * the sensor-icon and appliance-name tables that sensorToComponent, namesOf, hasApplianceName and
 * matchesFilter read, so they must run before any of those; RecommendationController.load calls
 * them right after parsing. Components come from a rule's actions first, then its sensor triggers,
 * and getComponents merges the entry and exit rules into one set. Several lookups read only the
 * entry rule and dereference it without a null check, so the recommendation needs an automation
 * with an entry rule.
 */
package recommendation;

import app.automation2.DrawableResolver;

import app.device.DeviceCopier;

import app.resources.DrawableIds;
import app.resources.StringResources;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationAction;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationAutomation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationComponent;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationDevice;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationNotification;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationPresence;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationRule;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationSensor;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationSensors;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationService;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationTimespan;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationTriggers;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mapper between recommendation model and visual representation/logic.
 */
public class RecommendationComponentMapper {
    /**
     * Read by isFilteredCamera for the registration state.
     */
    private final PreferencesProvider preferences;
    /**
     * Filled by initSensorIcons and empty until then; several types share one drawable, such as
     * the three rain-sensor types or the wind and gust sensors.
     */
    private final Map<DeviceType, Integer> sensorIcons = new HashMap<>();
    /**
     * Filled by initApplianceNames. The keys decide which types count as appliances, and the
     * values are passed as item ids to getItemDevicesByIds.
     */
    private final Map<DeviceType, String> applianceNames = new HashMap<>();
    private final IconRepository iconRepository;

    private DrawableResolver iconResolver;
    private DeviceCopier roomResolver;
    /**
     * Source of camera and appliance devices for the filter checks in hasCamera and
     * isDeviceAbsent.
     */
    private DeviceRegistry remoteControl;

    public RecommendationComponentMapper(DrawableResolver iconResolver, DeviceCopier roomResolver,
                                         DeviceRegistry remoteControl, PreferencesProvider preferences, IconRepository iconRepository) {
        this.iconResolver = iconResolver;
        this.roomResolver = roomResolver;
        this.remoteControl = remoteControl;
        this.preferences = preferences;
        this.iconRepository = iconRepository;
    }

    /**
     * Sets up the sensor rule icons
     */
    public void initSensorIcons() {
        // put overwrites existing keys, so calling this method again leaves the same table.
        sensorIcons.put(DeviceType.AIR_HUMIDITY_SENSOR, DrawableIds.ic_air_humidity);
        sensorIcons.put(DeviceType.AIR_PRESSURE_SENSOR, DrawableIds.ic_air_pressure);
        sensorIcons.put(DeviceType.CO2_SENSOR, DrawableIds.ic_co2);
        sensorIcons.put(DeviceType.LIGHT_SENSOR, DrawableIds.ic_light_sensor);
        sensorIcons.put(DeviceType.MOTION_DETECTOR, DrawableIds.ic_motion_detector);
        sensorIcons.put(DeviceType.NOISE_SENSOR, DrawableIds.ic_noise_sensor);
        sensorIcons.put(DeviceType.POWER_CONSUMPTION_SENSOR, DrawableIds.ic_power_consumption);
        sensorIcons.put(DeviceType.SMOKE_DETECTOR, DrawableIds.ic_smoke_detector);
        sensorIcons.put(DeviceType.WINDOW_CONTACT, DrawableIds.ic_window_contact);
        sensorIcons.put(DeviceType.WATER_DETECTOR, DrawableIds.ic_water_detector);
        sensorIcons.put(DeviceType.TEMPERATURE, DrawableIds.ic_temperature);
        sensorIcons.put(DeviceType.CARBON_MONOXIDE, DrawableIds.ic_carbon_monoxide);
        sensorIcons.put(DeviceType.RAIN_SENSOR, DrawableIds.ic_rain_sensor);
        sensorIcons.put(DeviceType.RAIN_SENSOR_CURRENT, DrawableIds.ic_rain_sensor);
        sensorIcons.put(DeviceType.RAIN_SENSOR_24HOURS, DrawableIds.ic_rain_sensor);
        sensorIcons.put(DeviceType.WIND_SENSOR, DrawableIds.ic_wind_sensor);
        sensorIcons.put(DeviceType.GUST_SENSOR, DrawableIds.ic_wind_sensor);
        sensorIcons.put(DeviceType.DOOR_BIRD_TRIGGER, DrawableIds.ic_door_bird);
        sensorIcons.put(DeviceType.WASHING_MACHINE, DrawableIds.ic_washing_machine);
        sensorIcons.put(DeviceType.TUMBLE_DRYER, DrawableIds.ic_tumble_dryer);
        sensorIcons.put(DeviceType.DISHWASHER, DrawableIds.ic_dishwasher);
        sensorIcons.put(DeviceType.WASH_DRYER, DrawableIds.ic_wash_dryer);
        sensorIcons.put(DeviceType.VEHICLE_SENSOR_DISTURBED, DrawableIds.ic_vehicle_sensor);
        sensorIcons.put(DeviceType.VEHICLE_SENSOR_CONNECTOR_UNPLUGGED, DrawableIds.ic_vehicle_sensor);
        sensorIcons.put(DeviceType.VEHICLE_SENSOR_HARSH_TOWING_SENSOR, DrawableIds.ic_vehicle_sensor);
        sensorIcons.put(DeviceType.CAMERA_SENSOR, DrawableIds.ic_camera_sensor);
        sensorIcons.put(DeviceType.GARDEN_SENSOR_SOIL_MOISTURE, DrawableIds.ic_soil_moisture);
    }

    /**
     * Sets up the appliance device names
     */
    public void initApplianceNames() {
        // Each value is later used as an item id when looking up or checking for the appliance
        // device; calling again overwrites with the same values.
        applianceNames.put(DeviceType.WASHING_MACHINE, "washingmachine");
        applianceNames.put(DeviceType.TUMBLE_DRYER, "dryer");
        applianceNames.put(DeviceType.DISHWASHER, "dishwasher");
        applianceNames.put(DeviceType.WASH_DRYER, "washerdryer");
    }

    /**
     * Maps a {@link RecommendationAction} to a {@link RecommendationComponent}
     */
    private RecommendationComponent toComponent(RecommendationAction action) {
        int icon = iconResolver.resolveDrawableId(action.getIcon());
        String name = translate(action.getName());

        List<DeviceType> components = new ArrayList<>();
        // Empty string rather than null when no device has a non-empty parent type; example:
        // parent types null, "a", "" end as "a".
        String parentType = "";
        // Using the last parentType of the device list
        for (RecommendationDevice device : action.getDevices()) {
            components.add(DeviceType.getEnumFromString(device.getType()));
            // Sorting by DeviceType declaration order after each add leaves the final list in the
            // same order that getDeviceTypes produces.
            Collections.sort(components);
            if (device.getParentType() != null && !device.getParentType().isEmpty()) {
                parentType = device.getParentType();
            }
        }

        return new RecommendationComponent(icon, name, components, parentType);
    }

    /**
     * Produces a sensor component matching the given sensor condition.
     */
    private RecommendationComponent sensorToComponent(RecommendationSensor sensor) {
        DeviceType deviceType = DeviceType.getEnumFromString(sensor.getType());
        // The type must have an entry from initSensorIcons; get returns null otherwise, and
        // unboxing null to int throws NullPointerException.
        int icon = sensorIcons.get(deviceType);
        // The key is built from the raw type string, so a sensor of type X looks up
        // situation_recipe_details_type_X.
        String name = translate(String.format("situation_recipe_details_type_%s", sensor.getType()));

        // Sensor components use the constructor without a parent type.
        return new RecommendationComponent(icon, name, Collections.singletonList(deviceType));
    }

    /**
     * Returns a {@link List} of {@link RecommendationComponent} for the given {@link RecommendationRule}
     */
    private List<RecommendationComponent> rulesToComponents(RecommendationRule rule) {
        // Actions are added before sensor triggers; null actions, triggers, sensors or sensor
        // lists add nothing, so a rule with none of them yields an empty list.
        List<RecommendationComponent> components = new ArrayList<>();

        List<RecommendationAction> actions = rule.getActions();
        if (actions != null) {
            for (RecommendationAction action : actions) {
                components.add(toComponent(action));
            }
        }

        RecommendationTriggers triggers = rule.getTriggers();
        if (triggers != null) {
            RecommendationSensors sensors = triggers.getSensors();
            if (sensors != null && sensors.getSensorsList() != null) {
                for (RecommendationSensor sensor : sensors.getSensorsList()) {
                    components.add(sensorToComponent(sensor));
                }
            }
        }
        return components;
    }

    private boolean hasCamera() {
        // Returns true as soon as one CAMERA device reports isProxied; every returned model is
        // cast to Camera, so the registry must return only Camera instances for this type.
        List<DeviceModel> devices = remoteControl.getDevicesByTypes(Collections.singletonList(DeviceType.CAMERA));
        for (DeviceModel model : devices) {
            if (((Camera) model).isProxied()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if a camera component has to be filtered out
     */
    private boolean isFilteredCamera(RecommendationComponent component, DeviceType noun) {
        // Only the CAMERA type can be filtered here: unregistered users lose every camera
        // component, and registered users lose a component whose parent type equals the checked
        // literal (ignoring case) unless a proxied camera exists. Every other case returns false.
        if (DeviceType.CAMERA == noun) {
            if (!preferences.isRegistered()) {
                return true;
            }
            if (component.getParentType() != null && "logitech".equalsIgnoreCase(component.getParentType())) {
                return !hasCamera();
            }
        }
        return false;
    }

    private boolean isDeviceAbsent(String deviceName) {
        // An appliance counts as absent when looking up its name as an item id returns no devices.
        return remoteControl.getItemDevicesByIds(Collections.singletonList(deviceName)).isEmpty();
    }

    /**
     * Checks if the device configuration describes a Logitech camera
     */
    private boolean isLogitechCamera(RecommendationDevice device) {
        // Null-safe on both fields; matches when the parent type is the same literal
        // isFilteredCamera checks and the type equals CAMERA's text, both compared ignoring case.
        return device.getParentType() != null && device.getType() != null && "logitech".equalsIgnoreCase(device.getParentType())
                && device.getType().equalsIgnoreCase(DeviceType.CAMERA.getText());
    }

    /**
     * Re-applies the room name and returns a copy of the given device
     */
    DeviceModel prepareDevice(DeviceModel device) {
        // Sets the room name to its current value before handing the model to roomResolver.copy,
        // whose result is what observeDevices emits.
        device.setRoomName(device.getRoomName());
        return roomResolver.copy(device);
    }

    public List<DeviceType> getDeviceTypes(RecommendationAction action) {
        // Same sorted type list as toComponent builds, without the parent type; empty when the
        // action has no devices.
        List<DeviceType> components = new ArrayList<>();
        for (RecommendationDevice next : action.getDevices()) {
            components.add(DeviceType.getEnumFromString(next.getType()));
        }
        Collections.sort(components);
        return components;
    }

    /**
     * Extracts the {@link RecommendationDevice} parameters of a device matching the given type.
     */
    public RecommendationDevice findDeviceInRecommendation(Recommendation recommendation, DeviceModel type) {
        // Searches only the entry rule's actions and returns the first device whose type text
        // matches the model's type, ignoring case; null when there are no actions or no match.
        List<RecommendationAction> actions = recommendation.getAutomation().getEntry().getActions();
        if (actions == null) {
            return null;
        }

        for (RecommendationAction action : actions) {
            for (RecommendationDevice device : action.getDevices()) {
                // The Camera cast is reached only for a device config of the checked camera kind,
                // so such a config matches only a model that is a proxied Camera.
                if (type.getType().getText().equalsIgnoreCase(device.getType())
                        && (!isLogitechCamera(device) || ((Camera) type).isProxied())) {
                    return device;
                }
            }
        }
        return null;
    }

    public String formatWithCount(String resourceName, int count) {
        // Example: a key translating to Lights with count 3 gives "Lights (3)".
        return translate(resourceName) + " (" + count + ")";
    }

    public int getIconId(String deviceType) {
        // Delegates to getIconTint with the raw device type string.
        return iconRepository.getIconTint(deviceType);
    }

    public Map<DeviceType, String> getApplianceNames() {
        // Returns the field itself, so changes made by callers also change hasApplianceName,
        // namesOf and matchesFilter.
        return applianceNames;
    }

    /**
     * Retrieves appliance device names for the given types
     */
    public List<String> namesOf(List<DeviceType> componentTypes) {
        // Keeps input order and duplicates and skips non-appliance types: [WASHING_MACHINE,
        // TEMPERATURE, DISHWASHER] gives [washingmachine, dishwasher].
        List<String> names = new ArrayList<>();
        for (DeviceType next : componentTypes) {
            if (hasApplianceName(next)) {
                names.add(applianceNames.get(next));
            }
        }
        return names;
    }

    /**
     * Extracts a unique set of components for a given recommendation.
     *
     * @param recommendation recommendation model to process
     */
    Set<RecommendationComponent> getComponents(Recommendation recommendation) {
        // The HashSet drops components that are equal by RecommendationComponent's equals and
        // hashCode, so one shared by entry and exit rules appears once; iteration order is
        // unspecified.
        Set<RecommendationComponent> components = new HashSet<>();
        RecommendationAutomation automation = recommendation.getAutomation();
        if (automation.getEntry() != null) {
            components.addAll(rulesToComponents(automation.getEntry()));
        }
        if (automation.getExit() != null) {
            components.addAll(rulesToComponents(automation.getExit()));
        }
        return components;
    }

    public List<RecommendationComponent> getEntryComponents(Recommendation recommendation) {
        RecommendationRule rule = recommendation.getAutomation().getEntry();
        // Unlike getComponents, this keeps rule order and duplicates; an absent entry rule gives
        // an empty list.
        if (rule != null) {
            return rulesToComponents(rule);
        }
        return new ArrayList<>();
    }

    RecommendationNotification getNotification(Recommendation recommendation) {
        // The entry rule must be non-null here; null is returned when there is no service or no
        // notification.
        RecommendationService service = recommendation.getAutomation().getEntry().getService();
        if (service != null && service.getNotification() != null) {
            return service.getNotification();
        }
        return null;
    }

    RecommendationPresence getPresence(Recommendation recommendation) {
        // Returns null when the entry rule has no triggers or no presence trigger.
        RecommendationTriggers triggers = recommendation.getAutomation().getEntry().getTriggers();
        if (triggers != null && triggers.getPresence() != null) {
            return triggers.getPresence();
        }
        return null;
    }

    List<RecommendationTimespan> getTimespans(Recommendation recommendation) {
        RecommendationTriggers triggers = recommendation.getAutomation().getEntry().getTriggers();
        // Returns an empty list rather than null when triggers or timespans are missing.
        if (triggers != null && triggers.getTimespans() != null) {
            return triggers.getTimespans();
        }
        return Collections.emptyList();
    }

    /**
     * Finds the sensor with a given type.
     *
     * @param recommendation recommendation containing a sensor to search
     * @param type           desired type
     * @return first matching sensor or null
     */
    public RecommendationSensor findSensor(Recommendation recommendation, DeviceType type) {
        // Compares the type text exactly, case included, unlike findDeviceInRecommendation, which
        // ignores case; the first matching sensor wins.
        RecommendationTriggers triggers = recommendation.getAutomation().getEntry().getTriggers();
        if (triggers != null && triggers.getSensors() != null) {
            for (RecommendationSensor sensor : triggers.getSensors().getSensorsList()) {
                if (type.getText().equals(sensor.getType())) {
                    return sensor;
                }
            }
        }
        return null;
    }

    public String translate(String key) {
        // Resource-name lookup used by toComponent, sensorToComponent, formatWithCount and
        // RecommendationController.uniqueName.
        return StringResources.getStringByResourceName(key);
    }

    /**
     * Checks if the given component would be disallowed
     *
     * @param component component to process
     * @param accepted  accepted device names
     */
    boolean matchesFilter(RecommendationComponent component, Set<String> accepted) {
        // The first device type that is either in accepted or an appliance decides the result, and
        // later types are not examined. An accepted type returns the camera check, an appliance
        // returns whether its device is absent, and a component with neither kind of type returns
        // true. Example: [TEMPERATURE] with TEMPERATURE's text accepted gives false.
        for (DeviceType noun : component.getDeviceTypes()) {
            if (accepted.contains(noun.getText())) {
                return isFilteredCamera(component, noun);
            } else if (hasApplianceName(noun)) {
                return isDeviceAbsent(applianceNames.get(noun));
            }
        }
        return true;
    }

    public boolean hasApplianceName(DeviceType noun) {
        return applianceNames.containsKey(noun);
    }

    /**
     * Checks that no component within the given recommendation is restricted to this user
     */
    boolean hasNoAllowedComponent(Recommendation recommendation, Set<String> accepted) {
        // Returns false on the first component for which matchesFilter is true, and true when none
        // is, including a recommendation with no components.
        for (RecommendationComponent component : getComponents(recommendation)) {
            if (matchesFilter(component, accepted)) {
                return false;
            }
        }
        return true;
    }
}
