/*
 * Holds the fixed device-type groupings that DeviceTypeFilters looks up. The groups overlap, so
 * one type can fall into several categories at once.
 */
package app.automation.items

import de.meldalio.networking.enums.DeviceType.*

object DeviceTypeLists {
    // Each appliance type here also appears in alarmCapableTypes.
    val applianceTypes = listOf(
        DISHWASHER, WASHING_MACHINE, COFFEE_MACHINE, WASH_DRYER, TUMBLE_DRYER
    )

    // VENETIAN_BLIND is listed here as a sensor and also in controllableTypes.
    val sensorTypes = listOf(
        TEMPERATURE, AIR_HUMIDITY_SENSOR, LIGHT_SENSOR, AIR_PRESSURE_SENSOR, NOISE_SENSOR, CO2_SENSOR,
        WIND_SENSOR, GUST_SENSOR, JUNKERS_HOT_WATER_SENSOR, POWER_CONSUMPTION_SENSOR, RAIN_SENSOR, RAIN_SENSOR_CURRENT, RAIN_SENSOR_24HOURS, GARDEN_SENSOR_SOIL_MOISTURE, LUX_SENSOR, VENETIAN_BLIND
    )

    // SYLADEX_DEVICE and SHUTTER_CONTROL count as lights here even though they are not bulbs.
    val lightTypes = listOf(
        TUNABLE_WHITE_COLOR_BULB, TUNABLE_WHITE_BULB, BULB_DEVICE, DIMMER, SYLADEX_DEVICE, SHUTTER_CONTROL
    )

    val alarmCapableTypes = listOf(
        CAMERA_SENSOR, SMOKE_DETECTOR, WATER_DETECTOR, WINDOW_CONTACT, MOTION_DETECTOR,
        DOOR_BIRD_TRIGGER, CARBON_MONOXIDE, DISHWASHER, WASHING_MACHINE, COFFEE_MACHINE, WASH_DRYER, TUMBLE_DRYER,
        JUNKERS_HOT_WATER_DEVICE, VEHICLE_SENSOR_DISTURBED, VEHICLE_SENSOR_CONNECTOR_UNPLUGGED, VEHICLE_SENSOR_HARSH_TOWING_SENSOR,
        PLUG, LIGHT_SWITCH, GARDEN_MOWER, FROST_SENSOR
    )

    // Membership is tested with List.contains, a linear scan, which is cheap at these sizes.
    val controllableTypes = listOf(
        DIMMER, BULB_DEVICE, TUNABLE_WHITE_BULB, TUNABLE_WHITE_COLOR_BULB,
        PLUG, THERMOSTAT, SHUTTER_CONTROL, CAMERA, SYLADEX_DEVICE, JUNKERS_HOT_WATER_DEVICE,
        JUNKERS_HOT_CIRCUIT_DEVICE, SIRENE, VENETIAN_BLIND
    )

    // PLUG appears here as well as in controllableTypes and alarmCapableTypes.
    val remoteControlledTypes = listOf(
        LOGITECH_HARMONY_NON_AV, GARDEN_MOWER, ITEM_DEVICE, PLUG, CAMERA, JUNKERS_HOT_WATER_DEVICE, SIRENE, LIGHT_SWITCH, ROXXTER_BELNOVIO
    )

    val lifxTypes = listOf(LIFX_CLEAN)
}
