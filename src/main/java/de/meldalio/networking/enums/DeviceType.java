/*
 * Maps each supported device type to the string that names it, and turns such a string or a
 * position number back into a type. getEnumFromString scans the constants in declaration order and
 * compares the input with each constant's text. valueOf(int) picks a constant by its declaration
 * position, so the order of the constants is part of the contract.
 */
package de.meldalio.networking.enums;

import de.meldalio.networking.beans.ClimateControlDevice;
import de.meldalio.networking.beans.GardenDevice;
import de.meldalio.networking.beans.VehicleDevice;

/**
 * Enum containing all device types the SAS-System supports.
 */
public enum DeviceType {
    AIR_HUMIDITY_SENSOR("humidity"),
    AIR_PRESSURE_SENSOR("air_pressure"),
    BULB_DEVICE("bulb_device"),
    CAMERA("camera_device"),
    CAMERA_SENSOR("camera_sensor"),
    CARBON_MONOXIDE("co_sensor"),
    CO2_SENSOR("co2_sensor"),
    COFFEE_MACHINE("coffee_system_device"),
    DIMMER("dimmer"),
    DISHWASHER("dishwasher_device"),
    DOOR_BIRD_TRIGGER("doorbell_button"),
    FREEZER("freezer_device"),
    FRIDGE("fridge_device"),
    FRIDGE_FREEZER("fridgeFreezer_device"),
    GENERIC_KEY_DEVICE("generic_key_device"),
    GENERIC_SENSOR("generic_sensor"),
    HOB("hob_device"),
    HOOD("hood_device"),
    JUNKERS_HOT_CIRCUIT_DEVICE("heating_circuit_device"),
    JUNKERS_HOT_WATER_DEVICE("hot_water_device"),
    JUNKERS_HOT_WATER_SENSOR("hot_water_sensor"),
    LIGHT_SENSOR("light"),
    MOTION_DETECTOR("motion"),
    NOISE_SENSOR("noise"),
    OVEN("oven_device"),
    PLUG("plug"),
    POWER_CONSUMPTION_SENSOR("smart_meter"),
    RAIN_SENSOR("rain_sensor"),
    REMOTE("remote"),
    SHUTTER_CONTROL("blind"),
    SIRENE("alarm_device"),
    SMAPPEE_DEVICE("smapee"),
    SMOKE_DETECTOR("smoke"),
    SYLADEX_DEVICE("player"),
    TAMPER_KEYPAD_DEVICE("keypad_device"),
    TEMPERATURE("temperature"),
    THERMAL_CONTROL("thermal_control"),
    THERMOSTAT("thermo"),
    TUMBLE_DRYER("tumble_dryer_device"),
    TUNABLE_WHITE_BULB("tw_bulb_device"),
    TUNABLE_WHITE_COLOR_BULB("tw_color_bulb_device"),
    UNKNOWN("unknown"),
    ITEM_DEVICE("item"),
    WASH_DRYER("wash_dryer_device"),
    WASHING_MACHINE("washing_machine_device"),
    WATER_DETECTOR("water"),
    WIND_SENSOR("wind_sensor"),
    WINDOW_CONTACT("window"),
    WINE_STORAGE("wine_storage_device"),
    /**
     * The texts of these constants are taken from the Type enums of VehicleDevice, GardenDevice
     * and ClimateControlDevice, so they change whenever those getValue results change.
     */
    VEHICLE(VehicleDevice.Type.VEHICLE_DEVICE.getValue()),
    VEHICLE_SENSOR_PARKING(VehicleDevice.Type.PARKING_SENSOR.getValue()),
    VEHICLE_SENSOR_IGNITION(VehicleDevice.Type.IGNITION_SENSOR.getValue()),
    VEHICLE_SENSOR_DISTURBED(VehicleDevice.Type.DISTURBED_SENSOR.getValue()),
    VEHICLE_SENSOR_CONNECTOR_UNPLUGGED(VehicleDevice.Type.CONNECTOR_UNPLUGGED_SENSOR.getValue()),
    VEHICLE_SENSOR_HARSH_ACCIDENT(VehicleDevice.Type.HARSH_ACCIDENT_SENSOR.getValue()),
    VEHICLE_SENSOR_HARSH_TOWING_SENSOR(VehicleDevice.Type.HARSH_TOWING_SENSOR.getValue()),
    VEHICLE_SENSOR_HARSH_EVENT(VehicleDevice.Type.HARSH_EVENT_SENSOR.getValue()),
    GARDEN_IRRIGATION(GardenDevice.Type.IRRIGATION.getValue()),
    GARDEN_MOWER("mower"),
    GARDEN_SENSOR_SOIL_MOISTURE(GardenDevice.Type.SOIL_MOISTURE_SENSOR.getValue()),
    LOGITECH_HARMONY_AV("harmony_av"),
    LOGITECH_HARMONY_NON_AV("harmony_non_av"),
    ROXXTER_BELNOVIO("belnovio"),
    LIGHT_SWITCH("light_switch_type"),
    CLIMATE_CONTROL(ClimateControlDevice.Type.CLIMATE_CONTROL.getValue()),
    RAIN_SENSOR_CURRENT("rain_current"),
    RAIN_SENSOR_24HOURS("rain_24h"),
    LUX_SENSOR("lux_sensor"),
    GUST_SENSOR("gust_sensor"),
    FROST_SENSOR("frost_sensor"),
    VENETIAN_BLIND(Constants.VENETIAN_BLIND),
    DOOR_DEVICE(Constants.DOOR_DEVICE),
    LIFX_CLEAN(Constants.LIFX_CLEAN),
    ;

    /**
     * A nested holder class lets these texts be named constants. The enum's own static fields
     * could not be used in the constant arguments above, because they would be forward references
     * before initialisation.
     */
    private static class Constants {
        public static final String LIFX_CLEAN = "timer";
        public static final String VENETIAN_BLIND = "venetian_blind";
        public static final String DOOR_DEVICE = "door";
    }

    /**
     * The string that names this type, as returned by both getText and toString.
     */
    private final String text;

    DeviceType(String text) {
        this.text = text;
    }

    /**
     * Get DeviceType from String representation.
     *
     * @param text String text to parse to DeviceType.
     * @return DeviceType result.
     */
    public static DeviceType getEnumFromString(String text) {

        // A null input throws IllegalArgumentException without a message, while any unmatched
        // non-null input returns UNKNOWN. The match is case-sensitive, so "mower" gives
        // GARDEN_MOWER but "Mower" gives UNKNOWN. If two constants share a text, the one declared
        // first wins.
        if (text != null) {
            for (DeviceType device : DeviceType.values()) {

                // This compares with the text, not the constant name, so "bulb_device" gives
                // BULB_DEVICE while "BULB_DEVICE" gives UNKNOWN.
                if (text.equals(device.toString())) {
                    return device;
                }
            }
        } else {
            throw new IllegalArgumentException();
        }
        return UNKNOWN;
    }

    public String getText() {
        return this.text;
    }

    /**
     * This returns the text instead of the constant name, and getEnumFromString depends on that.
     */
    public String toString() {
        return this.text;
    }

    /**
     * Get DeviceType from currently defined enum order.
     *
     * @param id int ordinal id.
     * @return DeviceType result.
     */
    public static DeviceType valueOf(int id) {
        // getEnumConstants lists the constants in declaration order, so id is the ordinal. For
        // example, 0 gives AIR_HUMIDITY_SENSOR and 41 gives UNKNOWN. An id below zero or past the
        // last constant throws ArrayIndexOutOfBoundsException. Inserting or reordering constants
        // changes what every stored id means.
        return DeviceType.class.getEnumConstants()[id];
    }

}
