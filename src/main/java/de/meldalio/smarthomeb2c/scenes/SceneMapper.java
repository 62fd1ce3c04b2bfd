/*
 * Converts scenes between the network SceneBean, whose on and off actions are lists of command
 * maps, and the app's PresenceState, which holds device models. toScene turns each command map
 * into a device model through resolveDevice and then runs the converter filters; toBean turns the
 * models back into command maps through buildCommands. In both directions every
 * SceneDeviceController in handlers gets the first say, and a built-in mapping per DeviceType is
 * the fallback. The keys buildCommands writes ("uid" or "uids", "command", "value", "level", and
 * so on) are the ones getDeviceFromCommand reads back, so a change on one side needs the matching
 * change on the other.
 */
package de.meldalio.smarthomeb2c.scenes;

import collections.CollectionUtils;

import app.command.Command;

import de.meldalio.networking.beans.SceneBean;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.Siren;
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.device.item.ItemDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.presence.state.PresenceState;

import app.remote.scene.DeviceModelConverter;
import app.remote.scene.SceneDeviceController;

import shutter.ShutterDevice;

public class SceneMapper {
    /**
     * Source of the stored device each command refers to; resolveItemDevice also scans all of its
     * devices.
     */
    private final DeviceRegistry deviceRepository;
    private final Utils utils;
    private final RelativeTimeFormatter timeHelper;
    /**
     * Consulted before the built-in mapping in both directions: getDeviceStates when building
     * commands, isSceneDevice and sendSceneCommand when reading them.
     */
    private final Set<SceneDeviceController> handlers;
    /**
     * Applied in iteration order by applyFilters, each one getting the previous one's output; may
     * be null, which applyFilters treats as no filters.
     */
    private final Set<DeviceModelConverter> listFilters;

    public SceneMapper(final DeviceRegistry deviceRepository,
                       final Utils utils,
                       final RelativeTimeFormatter timeHelper,
                       final Set<SceneDeviceController> handlers,
                       final Set<DeviceModelConverter> listFilters) {
        this.deviceRepository = deviceRepository;
        this.utils = utils;
        this.timeHelper = timeHelper;
        this.handlers = handlers;
        this.listFilters = listFilters;
    }

    /**
     * Passes null through, keeps Boolean, String, Integer, Double and Float values as they are,
     * and turns any other type into its toString, so a Long 42 becomes "42".
     */
    private Object toCommandValue(final Object actionVal) {
        if (actionVal == null) {
            return null;
        }
        final boolean isMqttPrimitive = actionVal instanceof Boolean
                || actionVal instanceof String
                || actionVal instanceof Integer
                || actionVal instanceof Double
                || actionVal instanceof Float;
        return isMqttPrimitive ? actionVal : actionVal.toString();
    }

    /**
     * Builds one or more command maps per device, in device order. Two map shapes occur: most
     * commands carry the target as a one-element "uids" array, while the setDeviceValue commands
     * carry a single "uid" string.
     */
    private List<Map<String, Object>> buildCommands(final List<DeviceModel> deviceModels) {
        final List<Map<String, Object>> commands = new ArrayList<>();
        for (final DeviceModel layout : deviceModels) {
            final List<Map<String, Object>> listDeviceStates = new ArrayList<>();
            // States from every handler are gathered, so two handlers that both answer for a
            // device both contribute maps.
            for (final SceneDeviceController sceneDeviceController : handlers) {
                listDeviceStates.addAll(sceneDeviceController.getDeviceStates(layout));
            }
            // Built-in mapping is only used when no controller produced states for the device
            if (CollectionUtils.isEmpty(listDeviceStates)) {
                final Map<String, Object> state = new HashMap<>();
                // Only the shown cases get a built-in command; any other type falls to the
                // Actionable branch under default.
                switch (layout.getType()) {
                    case PLUG:
                        final Plug plug = (Plug) layout;
                        state.put("uids", new Object[]{layout.getUuid()});
                        state.put("command", plug.isOn() ? "turnSwitchOn" : "turnSwitchOff");
                        break;
                    case THERMOSTAT:
                        final Thermostat thermostat = (Thermostat) layout;
                        state.put("uids", new Object[]{layout.getUuid()});
                        state.put("command", "setTargetTemperature");
                        state.put("targetTemperature", thermostat.getTemperatureValue());
                        break;
                    case SHUTTER_CONTROL:
                    case VENETIAN_BLIND:
                        final ShutterDevice shutter = (ShutterDevice) layout;
                        state.put("uids", new Object[]{layout.getUuid()});
                        state.put("command", "setBlindsLevel");
                        state.put("level", shutter.getLevel());
                        break;
                    case DIMMER:
                        final DimmerState dimmerState = (DimmerState) layout;
                        // A zero dimmer is sent as setDeviceValue "OFF" rather than as
                        // setSwitchLevel with level 0; getDeviceFromCommand checks for "OFF" first
                        // and sets level "0" again.
                        if (dimmerState.isZero()) {
                            state.put("uid", layout.getUuid());
                            state.put("command", "setDeviceValue");
                            state.put("value", "OFF");
                        } else {
                            state.put("uids", new Object[]{layout.getUuid()});
                            state.put("command", "setSwitchLevel");
                            state.put("level", dimmerState.getLevel());
                        }
                        break;
                    case CAMERA:
                        final Camera camera = (Camera) layout;
                        state.put("uids", new Object[]{layout.getUuid()});
                        // Recording wins over live view, and a camera that is not proxied is
                        // always sent startCameraRecording. Example: recording false, proxied
                        // true, live view true gives turnCameraOn.
                        if (camera.isRecording() || !camera.isProxied()) {
                            state.put("command", "startCameraRecording");
                        } else {
                            if (camera.isLiveView()) {
                                state.put("command", "turnCameraOn");
                            } else {
                                state.put("command", "turnCameraOff");
                            }
                        }
                        break;
                    // The nonzero bulb command puts hue, saturation and brightness at the top
                    // level, not under "value". On the way back, setBulbValue is read from a
                    // JSONObject under "value" or, failing that, from the top-level keys.
                    case BULB_DEVICE:
                        final BulbState bulb = (BulbState) layout;
                        if (bulb.isZero()) {
                            state.put("uid", layout.getUuid());
                            state.put("command", "setDeviceValue");
                            state.put("value", "OFF");
                        } else {
                            state.put("uids", new Object[]{layout.getUuid()});
                            state.put("command", "setBulbValue");
                            state.put("hue", bulb.getHue());
                            state.put("saturation", bulb.getSaturation());
                            state.put("brightness", bulb.getDisplayValue());
                        }
                        break;
                    case TUNABLE_WHITE_BULB:
                        final TunableWhiteBulbState tunableWhiteBulb = (TunableWhiteBulbState) layout;
                        state.put("uid", layout.getUuid());
                        state.put("command", "setDeviceValue");
                        if (tunableWhiteBulb.isZero()) {
                            state.put("value", "OFF");
                        } else {
                            // Packs both numbers into one comma-separated string, for example
                            // colour temperature 2700 and display value 80 give "2700,80"; the
                            // reverse mapping splits on the comma and trims each part.
                            state.put("value", tunableWhiteBulb.getColorTemperature() + "," + tunableWhiteBulb.getDisplayValue());
                        }
                        break;
                    case TUNABLE_WHITE_COLOR_BULB:
                        final TunableWhiteBelnoVexState tunableWhiteBelnoVex = (TunableWhiteBelnoVexState) layout;
                        state.put("uid", layout.getUuid());
                        state.put("command", "setDeviceValue");
                        if (tunableWhiteBelnoVex.isZero()) {
                            state.put("value", "OFF");
                        } else {
                            // The number of comma-separated parts tells the reverse mapping which
                            // mode was stored: two parts (temperature, brightness) mean colour
                            // temperature only, three (hue, saturation, brightness) mean colour.
                            if (tunableWhiteBelnoVex.isColorTemperatureOnly()) {
                                state.put("value", tunableWhiteBelnoVex.getColorTemperature() + "," + tunableWhiteBelnoVex.getDisplayValue());
                            } else {
                                state.put("value", String.format("%s,%s,%s",
                                        tunableWhiteBelnoVex.getHue(),
                                        tunableWhiteBelnoVex.getSaturation(),
                                        tunableWhiteBelnoVex.getDisplayValue()));
                            }
                        }
                        break;
                    case JUNKERS_HOT_WATER_DEVICE:
                        final JunkersHotWaterDevice hotWater = (JunkersHotWaterDevice) layout;
                        state.put("uid", layout.getUuid());
                        state.put("command", "setDeviceValue");
                        // The reverse mapping sets load only when the value is exactly "ON".
                        state.put("value", hotWater.getLoad() ? "ON" : "OFF");
                        break;
                    case JUNKERS_HOT_CIRCUIT_DEVICE:
                        final JunkersHotWaterState hotCircuit = (JunkersHotWaterState) layout;
                        state.put("uids", new Object[]{layout.getUuid()});
                        state.put("command", "setTargetTemperature");
                        state.put("targetTemperature", hotCircuit.getTemperature());
                        break;
                    // The siren command is the same whatever the siren's state, and reading it
                    // back always sets the siren active.
                    case SIRENE:
                        state.put("uid", layout.getUuid());
                        state.put("command", "setDeviceValue");
                        state.put("value", "SITUATION_ALARM");
                        break;
                    // The map's "uid" is the action command's id, not the device uuid; the
                    // "deviceType" entry is what makes resolveDevice route the map to
                    // resolveItemDevice instead of the registry lookup.
                    case ITEM_DEVICE:
                        final ItemDevice item = (ItemDevice) layout;
                        final Command itemCommand = item.getAction();
                        if (itemCommand != null) {
                            state.put("uid", itemCommand.getId());
                            state.put("deviceType", DeviceType.ITEM_DEVICE.getText());
                            state.put("command", "setDeviceValue");
                            state.put("value", itemCommand.getValue());
                        } else {
                            // continue applies to the device loop, so an item device without an
                            // action adds no command at all.
                            continue;
                        }
                        break;
                    default:
                        // Other types need to be Actionable; their value goes through
                        // toCommandValue, and the "value" key is left out when the action is null.
                        if (layout instanceof Actionable) {
                            final Actionable actionable = (Actionable) layout;
                            state.put("uid", layout.getUuid());
                            state.put("command", "setDeviceValue");
                            Object actionVal = actionable.getAction();
                            if (actionVal != null) {
                                state.put("value", toCommandValue(actionVal));
                            }
                        } else {
                            // Devices that are neither a listed type nor Actionable are skipped
                            // without a command.
                            continue;
                        }
                        break;
                }
                // Reached only through break, so each device on the built-in path adds exactly one
                // map here.
                commands.add(state);
            } else {
                commands.addAll(listDeviceStates);
            }
        }
        return commands;
    }

    /**
     * Maps one command back to a device model with the command's settings applied, or null when
     * the target cannot be found. The device comes from the registry by uuid; then the first
     * handler that claims it applies the command, or else the built-in per-type mapping does.
     */
    private DeviceModel getDeviceFromCommand(final Map<String, Object> command) {
        String uuid;
        // "uid" takes precedence over "uids" when both are present.
        if (command.containsKey("uid")) {
            uuid = (String) command.get("uid");
        } else {
            try {
                // Only the first uuid of "uids" is used. Any exception while reading it, including
                // a failed cast, is logged and gives null.
                final JSONArray uuids = (JSONArray) command.get("uids");
                if (uuids == null || uuids.length() == 0) {
                    return null;
                }
                uuid = (String) uuids.get(0);
            } catch (final Exception ex) {
                utils.getSentryHelper().logException(ex, "GetDeviceModelFromCommand");
                return null;
            }
        }
        if (uuid == null) {
            return null;
        }
        final DeviceModel defaultDevice = deviceRepository.getDevice(uuid);
        if (defaultDevice == null) {
            return null;
        }
        // The settings below go onto the result of this copy call, not onto defaultDevice itself.
        final DeviceModel layout = utils.getCacheManager().copy(defaultDevice);
        // Handlers are asked in the set's iteration order, and only the first that claims the
        // device applies the command; the built-in switch is then skipped.
        for (SceneDeviceController handler : handlers) {
            if (handler.isSceneDevice(layout)) {
                handler.sendSceneCommand(layout, command);
                return layout;
            }
        }
        // The case is chosen by the registry device's type, not by anything in the command.
        switch (defaultDevice.getType()) {
            case PLUG:
                // Any command other than exactly "turnSwitchOn", including a missing one, turns
                // the plug off.
                final boolean newOn = "turnSwitchOn".equals(command.get("command"));
                ((Plug) layout).setOn(newOn);
                break;
            case THERMOSTAT:
                // String.valueOf turns a missing key into the string "null", which is handed to
                // the setter as it is.
                final String targetTemperature = String.valueOf(command.get("targetTemperature"));
                ((Thermostat) layout).setTemperature(targetTemperature);
                break;
            case SHUTTER_CONTROL:
            case VENETIAN_BLIND:
                final String shutterLevel = String.valueOf(command.get("level"));
                ((ShutterDevice) layout).setLevel(shutterLevel);
                break;
            case DIMMER:
                if ("OFF".equals(String.valueOf(command.get("value")))) {
                    ((DimmerState) layout).setLevel("0");
                } else {
                    final String switchLevel = String.valueOf(command.get("level"));
                    ((DimmerState) layout).setLevel(switchLevel);
                }
                break;
            case CAMERA:
                final Camera camera = (Camera) layout;
                final String cmd = (String) command.get("command");
                // A camera command without a "command" entry yields no device; an unknown command
                // string leaves the camera copy as it was.
                if (cmd == null) {
                    return null;
                }
                switch (cmd) {
                    case "turnCameraOn":
                        camera.setRecording(false);
                        camera.setLiveView(true);
                        break;
                    case "turnCameraOff":
                        camera.setRecording(false);
                        camera.setLiveView(false);
                        break;
                    // Only the recording flag is set here, so live view keeps the value the copy
                    // had.
                    case "startCameraRecording":
                        camera.setRecording(true);
                        break;
                }
                break;
            case BULB_DEVICE:
                if ("OFF".equals(String.valueOf(command.get("value")))) {
                    ((BulbState) layout).setLevel(0);
                } else {
                    try {
                        final String hue, saturation, brightness;
                        // setBulbValue is read from a JSONObject under "value" when present,
                        // otherwise from top-level hue, saturation and brightness; when neither is
                        // present the device is dropped by returning null.
                        if ("setBulbValue".equals(command.get("command"))) {
                            final Object value = command.get("value");
                            if (value instanceof JSONObject) {
                                final JSONObject map = (JSONObject) value;
                                hue = String.valueOf(map.getInt("hue"));
                                saturation = String.valueOf(map.getInt("saturation"));
                                brightness = String.valueOf(map.getInt("brightness"));
                            } else if (command.get("hue") != null) {
                                hue = String.valueOf(command.get("hue"));
                                saturation = String.valueOf(command.get("saturation"));
                                brightness = String.valueOf(command.get("brightness"));
                            } else {
                                return null;
                            }
                        } else {
                            // Any other command must carry "value" as "hue,saturation,brightness",
                            // for example "120,50,80". These parts are not trimmed, unlike the
                            // tunable bulb cases.
                            final String valueStr = String.valueOf(command.get("value"));
                            final String[] prettyValues = valueStr.split(",");
                            hue = prettyValues[0];
                            saturation = prettyValues[1];
                            brightness = prettyValues[2];
                        }
                        ((BulbState) layout).setHue(hue);
                        ((BulbState) layout).setSaturation(saturation);
                        ((BulbState) layout).setFromString(brightness);
                    } catch (final JSONException ex) {
                        utils.getSentryHelper().logException(ex, "GetDeviceModelFromCommand BULB_DEVICE");
                    }
                }
                break;
            case TUNABLE_WHITE_BULB:
                final String valueStr = String.valueOf(command.get("value"));
                if ("OFF".equals(valueStr)) {
                    ((TunableWhiteBulbState) layout).setLevel(0);
                } else {
                    final String[] prettyValues = valueStr.split(",");
                    // Trimming lets "2700, 80" parse the same as "2700,80".
                    final String colorTemperature = prettyValues[0].trim();
                    final String brightness = prettyValues[1].trim();
                    ((TunableWhiteBulbState) layout).setColorTemperature(colorTemperature);
                    ((TunableWhiteBulbState) layout).setFromString(brightness);
                }
                break;
            case TUNABLE_WHITE_COLOR_BULB:
                final String valueStr2 = String.valueOf(command.get("value"));
                if ("OFF".equals(valueStr2)) {
                    ((TunableWhiteBelnoVexState) layout).setLevel(0);
                } else {
                    final String[] prettyValues = valueStr2.split(",");
                    // Exactly two parts select colour-temperature mode; any other count is read as
                    // hue, saturation and brightness from the first three parts.
                    if (prettyValues.length == 2) {
                        final String colorTemperature = prettyValues[0].trim();
                        final String brightness = prettyValues[1].trim();
                        ((TunableWhiteBelnoVexState) layout).setColorTemperature(colorTemperature);
                        ((TunableWhiteBelnoVexState) layout).setFromString(brightness);
                        ((TunableWhiteBelnoVexState) layout).setColorTemperatureOnly(true);
                    } else {
                        final String hue = prettyValues[0].trim();
                        final String saturation = prettyValues[1].trim();
                        final String brightness = prettyValues[2].trim();
                        ((TunableWhiteBelnoVexState) layout).setHue(hue);
                        ((TunableWhiteBelnoVexState) layout).setSaturation(saturation);
                        ((TunableWhiteBelnoVexState) layout).setFromString(brightness);
                        ((TunableWhiteBelnoVexState) layout).setColorTemperatureOnly(false);
                    }
                }
                break;
            case JUNKERS_HOT_WATER_DEVICE:
                final boolean hotWaterLoad = "ON".equals(command.get("value"));
                ((JunkersHotWaterDevice) layout).setLoad(hotWaterLoad);
                break;
            case JUNKERS_HOT_CIRCUIT_DEVICE:
                final String hotCircTemp = String.valueOf(command.get("targetTemperature"));
                ((JunkersHotWaterState) layout).setTemperature(hotCircTemp);
                break;
            // The command's contents are ignored; the siren copy is always set active.
            case SIRENE:
                ((Siren) layout).setActive(true);
                break;
            default:
                if (defaultDevice instanceof Actionable) {
                    final Actionable d = (Actionable) layout;
                    // An Actionable device that is not available as an action yields null, so the
                    // scene leaves it out.
                    if (!d.isAvailableAsAction()) {
                        return null;
                    }
                    // The raw "value" is stored without converting it back from the form
                    // toCommandValue produced.
                    d.setAction(command.get("value"));
                }
                break;
        }
        return layout;
    }

    /**
     * Maps marked with the item device type text are resolved by capability instead of by uuid.
     */
    private DeviceModel resolveDevice(final Map<String, Object> command) {
        if (DeviceType.ITEM_DEVICE.getText().equals(command.get("deviceType"))) {
            return resolveItemDevice(command);
        }
        return getDeviceFromCommand(command);
    }

    /**
     * Returns the first item device in registry order that supports the command's "uid" as a
     * capability, with a new Command of that id and the "value" string as its action; null when
     * none matches or either field is null.
     */
    private DeviceModel resolveItemDevice(final Map<String, Object> command) {
        final String id = (String) command.get("uid");
        final String action = (String) command.get("value");
        for (final DeviceModel layout : deviceRepository.getAllDevices()) {
            if (layout instanceof ItemDevice) {
                final ItemDevice itemDevice = (ItemDevice) layout;
                if (itemDevice.supportsCapability(id) && id != null && action != null) {
                    return itemDevice.withAction(new Command(id, action));
                }
            }
        }
        return null;
    }

    /**
     * Chains the converters: each filter gets the list the previous one returned, and the last
     * result is returned.
     */
    private List<DeviceModel> applyFilters(List<DeviceModel> models) {
        if (listFilters != null) {
            for (final DeviceModelConverter filter : listFilters) {
                models = filter.convertDeviceModels(models);
            }
        }
        return models;
    }

    /**
     * Off commands fill the schedules and on commands fill the devices; commands that resolve to
     * null are dropped, and both lists pass through applyFilters.
     */
    PresenceState toScene(final SceneBean bean) {
        final PresenceState presenceState = new PresenceState();
        // The bean's id goes into the state's name and the bean's name into its id; toBean
        // reverses the same pairing.
        presenceState.setName(bean.getId());
        presenceState.setId(bean.getName());
        presenceState.setHomeId(bean.getImageId());
        // The state counts as active exactly when the bean has off commands.
        presenceState.setActive(bean.hasOffCommands());
        presenceState.setUpdatedAt(bean.getLastExecutionTimeOn());
        presenceState.setCreatedAt(bean.getLastExecutionTimeOff());
        // The relative-time text made from the last on and off execution times is stored as the
        // profile name.
        presenceState.setProfileName(timeHelper.formatRelativeTime(bean.getLastExecutionTimeOn(), bean.getLastExecutionTimeOff()));
        final List<DeviceModel> e = new ArrayList<>();
        final Set<String> excludedIds = new HashSet<>();
        // A null off-command list is allowed and leaves schedules empty; the on-command list is
        // iterated without a null check.
        final List<Map<String, Object>> offCommands = bean.getCommandsTriggeredByOff();
        if (offCommands != null) {
            for (final Map<String, Object> commandMap : offCommands) {
                final DeviceModel layout = resolveDevice(commandMap);
                if (layout != null) {
                    e.add(layout);
                    excludedIds.add(layout.getUuid());
                }
            }
        }
        presenceState.setSchedules(applyFilters(e));
        final List<DeviceModel> devices = new ArrayList<>();
        // Only devices that are not also switched by the off commands
        final Set<String> startIds = new HashSet<>();
        // Every resolved on device is listed even when it also appears among the off devices.
        // Example: on commands resolve to A and B and off commands to B, so devices is [A, B] and
        // startIds is {A}.
        for (final Map<String, Object> commandMap : bean.getCommandsTriggeredByOn()) {
            final DeviceModel layout = resolveDevice(commandMap);
            if (layout != null) {
                devices.add(layout);
                if (!excludedIds.contains(layout.getUuid())) {
                    startIds.add(layout.getUuid());
                }
            }
        }
        // Uuids are taken from the resolved models before filtering, so the set can name devices
        // the filters later drop.
        presenceState.setExcludedIds(startIds);
        presenceState.setDevices(applyFilters(devices));
        return presenceState;
    }

    /**
     * Only name, id, image and the two command lists are written; active state and execution times
     * are not set on the new bean.
     */
    SceneBean toBean(final PresenceState presenceState) {
        final SceneBean bean = new SceneBean();
        bean.setId(presenceState.getName());
        bean.setName(presenceState.getId());
        bean.setImageId(presenceState.getHomeId());
        // Devices become the on commands and schedules the off commands, mirroring toScene.
        bean.setCommandsTriggeredByOn(buildCommands(presenceState.getDevices()));
        bean.setCommandsTriggeredByOff(buildCommands(presenceState.getSchedules()));
        return bean;
    }
}
