/*
 * Supplies a fixed table from string keys to IconMapping pairs, and answers the
 * SmartHomeStatusSource queries from it. mappings is built once per instance, and
 * getDeviceStatuses hands out that same table. getMonitorValue turns each MonitorType into one of
 * the table's keys. getMonitoredDeviceIds lists three further keys. Each key returned by these two
 * methods is present in mappings, so a caller can look it up there and get a non-null IconMapping.
 * The table's hugeResource, however, may still be null.
 */
package de.meldalio.smarthomeb2c.commons.util

import app.di.devices.MonitorType
import okhttp3.internal.immutableListOf
import resources.IconResources

/**
 * Maps status names to their icon resources.
 */
class DeviceIconMapping : SmartHomeStatusSource {
    /**
     * Keys are matched exactly and case-sensitively, and they mix styles: hyphenated, snake_case,
     * camelCase ("humidityComfort") and upper-case "IMG_" names. A lookup must therefore use the
     * exact spelling. mapOf keeps insertion order, and a repeated key would silently replace the
     * earlier entry, so each key appears once. Several entries share resources:
     * "wohlfuehltemperatur" reuses comfortTemp as its small icon, "soil_moisture" reuses
     * irrigation, and "humidityComfort" and "humidity" share humidityHuge. Some entries give the
     * same resource for both sizes. Many leave hugeResource null, so callers that want a large
     * icon need a fallback.
     */
    private val mappings = mapOf(
        "zu-hause" to IconMapping(
            IconResources.zuHause,
            null
        ),
        "shutters" to IconMapping(IconResources.shutters, null),
        "abends" to IconMapping(IconResources.abends, null),
        "stehlampe" to IconMapping(IconResources.stehlampe, null),
        "window_contact" to IconMapping(
            IconResources.windowContact,
            null
        ),
        "not_reachable" to IconMapping(
            IconResources.notReachable,
            null
        ),
        "comfort_temp" to IconMapping(
            IconResources.comfortTemp,
            null
        ),
        "energysaving" to IconMapping(
            IconResources.energySaving,
            null
        ),
        "energy_sensor" to IconMapping(
            IconResources.energySensor,
            null
        ),
        "motion_detector" to IconMapping(
            IconResources.motionDetector,
            null
        ),
        "water_detector" to IconMapping(
            IconResources.waterDetector,
            null
        ),
        "irrigation" to IconMapping(IconResources.irrigation, null),
        "humidityComfort" to IconMapping(
            IconResources.humidityComfort,
            IconResources.humidityHuge
        ),
        "plug" to IconMapping(IconResources.plug, null),
        "thermostat_sensor" to IconMapping(
            IconResources.thermostatSensor,
            IconResources.thermostatSensor
        ),
        "washing_machine" to IconMapping(
            IconResources.washingMachine,
            IconResources.washingMachine
        ),
        "washer_dryer" to IconMapping(
            IconResources.washerDryer,
            IconResources.washerDryer
        ),
        "laundry" to IconMapping(
            IconResources.laundry,
            IconResources.laundry
        ),
        "dishwasher" to IconMapping(
            IconResources.dishwasher,
            IconResources.dishwasher
        ),
        "coffee_machine" to IconMapping(
            IconResources.coffeeMachine,
            IconResources.coffeeMachine
        ),
        "car_alarm" to IconMapping(IconResources.carAlarm, null),
        "IMG_AWAY" to IconMapping(
            IconResources.away,
            IconResources.awayHuge
        ),
        "arbeiten" to IconMapping(
            IconResources.arbeiten,
            IconResources.arbeitenHuge
        ),
        "auf-dem-weg" to IconMapping(
            IconResources.aufDemWeg,
            IconResources.aufDemWegHuge
        ),
        "aufstehen" to IconMapping(
            IconResources.aufstehen,
            IconResources.aufstehenHuge
        ),
        "ausruhen" to IconMapping(
            IconResources.ausruhen,
            IconResources.ausruhenHuge
        ),

        "essen" to IconMapping(
            IconResources.essen,
            IconResources.essenHuge
        ),
        "IMG_EVENING" to IconMapping(
            IconResources.evening,
            IconResources.eveningHuge
        ),
        "gartenarbeit" to IconMapping(
            IconResources.gartenarbeit,
            IconResources.gartenarbeitHuge
        ),
        "gemuetlicher-abend" to IconMapping(
            IconResources.gemuetlicherAbend,
            IconResources.gemuetlicherAbendHuge
        ),
        "heimwerken" to IconMapping(
            IconResources.heimwerken,
            IconResources.heimwerkenHuge
        ),
        "kochen" to IconMapping(
            IconResources.kochen,
            IconResources.kochenHuge
        ),
        "lesen" to IconMapping(
            IconResources.lesen,
            IconResources.lesenHuge
        ),
        "IMG_ATHOME" to IconMapping(
            IconResources.atHome,
            IconResources.atHomeHuge
        ),
        "IMG_MORNING" to IconMapping(
            IconResources.morning,
            IconResources.morningHuge
        ),
        "musik-hoeren" to IconMapping(
            IconResources.musikHoeren,
            IconResources.musikHoerenHuge
        ),
        "IMG_NIGHT" to IconMapping(
            IconResources.night,
            IconResources.nightHuge
        ),
        "schlafen" to IconMapping(
            IconResources.schlafen,
            IconResources.schlafenHuge
        ),
        "spielen" to IconMapping(
            IconResources.spielen,
            IconResources.spielenHuge
        ),
        "tagsueber" to IconMapping(
            IconResources.tagsueber,
            IconResources.tagsueberHuge
        ),
        "IMG_HOLIDAY" to IconMapping(
            IconResources.holiday,
            IconResources.holidayHuge
        ),
        "alarmglocke" to IconMapping(
            IconResources.alarmglocke,
            IconResources.alarmglockeHuge
        ),
        "energiesparen" to IconMapping(
            IconResources.energiesparen,
            IconResources.energiesparenHuge
        ),
        "entspannung" to IconMapping(
            IconResources.entspannung,
            IconResources.entspannungHuge
        ),
        "gartenbeleuchtung" to IconMapping(
            IconResources.gartenbeleuchtung,
            IconResources.gartenbeleuchtungHuge
        ),
        "grillen" to IconMapping(
            IconResources.grillen,
            IconResources.grillenHuge
        ),
        "herz" to IconMapping(
            IconResources.herz,
            IconResources.herzHuge
        ),
        "kamin" to IconMapping(
            IconResources.kamin,
            IconResources.kaminHuge
        ),
        "lampe" to IconMapping(
            IconResources.lampe,
            IconResources.lampeHuge
        ),
        "laptop" to IconMapping(
            IconResources.laptop,
            IconResources.laptopHuge
        ),
        "schloss" to IconMapping(
            IconResources.schloss,
            IconResources.schlossHuge
        ),
        "schreibtisch" to IconMapping(
            IconResources.schreibtisch,
            IconResources.schreibtischHuge
        ),
        "sonnenaufgang" to IconMapping(
            IconResources.sonnenaufgang,
            IconResources.sonnenaufgangHuge
        ),
        "wein" to IconMapping(
            IconResources.wein,
            IconResources.weinHuge
        ),
        "avoid_short_circuit" to IconMapping(
            IconResources.avoidShortCircuit,
            IconResources.avoidShortCircuitHuge
        ),
        "bathroom" to IconMapping(
            IconResources.bathroom,
            IconResources.bathroomHuge
        ),
        "countdown" to IconMapping(
            IconResources.countdown,
            IconResources.countdownHuge
        ),
        "fitness" to IconMapping(
            IconResources.fitness,
            IconResources.fitnessHuge
        ),
        "galewarning" to IconMapping(
            IconResources.galeWarning,
            IconResources.galeWarningHuge
        ),
        "gardenwatering" to IconMapping(
            IconResources.gardenWatering,
            IconResources.gardenWateringHuge
        ),
        "kidsroom" to IconMapping(
            IconResources.kidsRoom,
            IconResources.kidsRoomHuge
        ),
        "poweroff" to IconMapping(
            IconResources.powerOff,
            IconResources.powerOffHuge
        ),
        "printing" to IconMapping(
            IconResources.printing,
            IconResources.printingHuge
        ),
        "sauna" to IconMapping(
            IconResources.sauna,
            IconResources.saunaHuge
        ),
        "standardlamp" to IconMapping(
            IconResources.standardLamp,
            IconResources.standardLampHuge
        ),
        "terrace" to IconMapping(
            IconResources.terrace,
            IconResources.terraceHuge
        ),
        "too_loud" to IconMapping(
            IconResources.tooLoud,
            IconResources.tooLoudHuge
        ),
        "bad_air" to IconMapping(
            IconResources.badAir,
            IconResources.badAirHuge
        ),
        "humidity" to IconMapping(
            IconResources.humidity,
            IconResources.humidityHuge
        ),
        "post" to IconMapping(
            IconResources.post,
            IconResources.postHuge
        ),
        "strong_wind" to IconMapping(
            IconResources.strongWind,
            IconResources.strongWindHuge
        ),
        "light_rain" to IconMapping(
            IconResources.lightRain,
            IconResources.lightRainHuge
        ),
        "co_warning" to IconMapping(
            IconResources.coWarning,
            IconResources.coWarningHuge
        ),
        "multimedia" to IconMapping(
            IconResources.multimedia,
            IconResources.multimediaHuge
        ),
        "iron" to IconMapping(
            IconResources.iron,
            IconResources.ironHuge
        ),
        "heating_cool" to IconMapping(
            IconResources.heatingCool,
            IconResources.heatingCoolHuge
        ),
        "slipping_danger" to IconMapping(
            IconResources.slippingDanger,
            IconResources.slippingDangerHuge
        ),
        "no_sweets" to IconMapping(
            IconResources.noSweets,
            IconResources.noSweetsHuge
        ),
        "christmas" to IconMapping(
            IconResources.christmas,
            IconResources.christmasHuge
        ),
        "high_energy_saving" to IconMapping(
            IconResources.highEnergySaving,
            IconResources.highEnergySavingHuge
        ),
        "humidity_dry" to IconMapping(
            IconResources.humidityDry,
            IconResources.humidityDryHuge
        ),
        "movement_warning" to IconMapping(
            IconResources.movementWarning,
            IconResources.movementWarningHuge
        ),
        "garage_light" to IconMapping(
            IconResources.garageLight,
            IconResources.garageLightHuge
        ),
        "kids_safety" to IconMapping(
            IconResources.kidsSafety,
            IconResources.kidsSafetyHuge
        ),
        "smoke" to IconMapping(
            IconResources.smoke,
            IconResources.smokeHuge
        ),
        "panic" to IconMapping(
            IconResources.panic,
            IconResources.panicHuge
        ),
        "anybody_at_home" to IconMapping(
            IconResources.anybodyAtHome,
            IconResources.anybodyAtHome
        ),
        "doorbell_ringing" to IconMapping(
            IconResources.doorbellRinging,
            IconResources.doorbellRinging
        ),
        "front_door_light" to IconMapping(
            IconResources.frontDoorLight,
            IconResources.frontDoorLight
        ),
        "camera_on" to IconMapping(
            IconResources.cameraOn,
            IconResources.cameraOn
        ),
        "camera_off" to IconMapping(
            IconResources.cameraOff,
            IconResources.cameraOff
        ),
        "wohlfuehltemperatur" to IconMapping(
            IconResources.comfortTemp,
            IconResources.wohlfuehltemperaturHuge
        ),
        "soil_moisture" to IconMapping(
            IconResources.irrigation,
            null
        ),
        "motion" to IconMapping(IconResources.motion, null),
        "ac_unit" to IconMapping(IconResources.acUnit, null),
        "antenna" to IconMapping(IconResources.antenna, null),
        "battery_charging" to IconMapping(IconResources.batteryCharging, null),
        "cancel" to IconMapping(IconResources.cancel, null),
        "car_front" to IconMapping(IconResources.carFront, null),
        "e_bike" to IconMapping(IconResources.eBike, null),
        "fan_speed" to IconMapping(IconResources.fanSpeed, null),
        "film_bewerten" to IconMapping(IconResources.filmBewerten, null),
        "flower" to IconMapping(IconResources.flower, null),
        "fridge_on" to IconMapping(IconResources.fridgeOn, null),
        "garage_door" to IconMapping(IconResources.garageDoor, null),
        "home_wifi" to IconMapping(IconResources.homeWifi, null),
        "interaction_required" to IconMapping(IconResources.interactionRequired, null),
        "kitchen_hood" to IconMapping(IconResources.kitchenHood, null),
        "lawn_mower" to IconMapping(IconResources.lawnMower, null),
        "light_dimmed" to IconMapping(IconResources.lightDimmed, null),
        "locker" to IconMapping(IconResources.locker, null),
        "map" to IconMapping(IconResources.map, null),
        "media_receiver" to IconMapping(IconResources.mediaReceiver, null),
        "player_play" to IconMapping(IconResources.playerPlay, null),
        "power_plug" to IconMapping(IconResources.powerPlug, null),
        "power_plug_off" to IconMapping(IconResources.powerPlugOff, null),
        "shutter_45" to IconMapping(IconResources.shutter45, null),
        "shutter_85" to IconMapping(IconResources.shutter85, null),
        "shutter_closed" to IconMapping(IconResources.shutterClosed, null),
        "shutter_open" to IconMapping(IconResources.shutterOpen, null),
        "smart_lock_locked" to IconMapping(IconResources.smartLockLocked, null),
        "vacuum_cleaner_cleaning" to IconMapping(IconResources.vacuumCleanerCleaning, null),
        "watering" to IconMapping(IconResources.watering, null),
        "window_blinds_25" to IconMapping(IconResources.windowBlinds25, null),
        "window_blinds_50" to IconMapping(IconResources.windowBlinds50, null),
        "window_blinds_75" to IconMapping(IconResources.windowBlinds75, null),
        "window_intact" to IconMapping(IconResources.windowIntact, null),
        "wlan" to IconMapping(IconResources.wlan, null),
    )

    /**
     * Returns the single table built for this instance rather than a copy, typed as a read-only
     * Map. Repeated calls give the same object, and the contents cannot differ between calls.
     */
    override fun getDeviceStatuses(): Map<String, IconMapping> = mappings

    /**
     * Each branch yields a key present in mappings. Of those keys, "shutters", "stehlampe",
     * "window_contact", "plug", "motion_detector", "energy_sensor" and "water_detector" have a
     * null hugeResource. "thermostat_sensor", "humidityComfort" and "smoke" have one.
     */
    override fun getMonitorValue(monitorType: MonitorType): String {
        // The when is used as an expression and has no else branch, so it must cover every
        // MonitorType. If a constant is added to MonitorType, this method will not compile until
        // it gets a branch here.
        return when(monitorType) {
            // The key "shutters" (plural) differs from the table's "shutter_open",
            // "shutter_closed" and similar keys, which are not used for monitors.
            MonitorType.SHUTTER -> "shutters"
            // The key "stehlampe" is returned as it stands. The table also holds "lampe" and
            // "standardlamp" with other resources, so changing this key changes which icon the
            // lights monitor shows.
            MonitorType.LIGHTS -> "stehlampe"
            MonitorType.WINDOW_CONTACTS -> "window_contact"
            MonitorType.PLUGS -> "plug"
            // "thermostat_sensor" maps to the same resource for both sizes, so the large and small
            // icons are identical.
            MonitorType.TEMPERATURE -> "thermostat_sensor"
            // The key is "motion_detector", not the separate "motion" entry, which has its own
            // resource.
            MonitorType.MOTION -> "motion_detector"
            MonitorType.ENERGY -> "energy_sensor"
            MonitorType.WATER_DETECTOR -> "water_detector"
            // This is the only camelCase key used here. "humidityComfort" shares its large icon
            // humidityHuge with the "humidity" entry, while its small icon differs.
            MonitorType.AIR_HUMIDITY -> "humidityComfort"
            // "smoke" has both a small and a large icon, smokeHuge.
            MonitorType.SMOKE_DETECTOR -> "smoke"
        }
    }

    /**
     * Returns three keys from mappings. "plug" and "water_detector" are also produced by
     * getMonitorValue, for PLUGS and WATER_DETECTOR. "car_alarm" is not produced there, and its
     * entry has a null hugeResource.
     */
    override fun getMonitoredDeviceIds(): List<String> {
        // immutableListOf wraps the values in an unmodifiable list, so a caller that tries to add
        // or remove items gets an UnsupportedOperationException instead of changing what later
        // calls see.
        return immutableListOf(
            "car_alarm",
            "plug",
            "water_detector"
        )
    }

}
