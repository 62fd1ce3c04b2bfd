/*
 * Holds a fixed set of Feature descriptions, each built once from a list of tag strings plus
 * either a named type or a check lambda. The six remote-control features and the zone event
 * feature are reachable only through their getters. The array searched by findQuery holds the zone
 * list, finish state and last action features plus eleven inline ones. Every accessor is
 * @JvmStatic, so Java callers can reach it without going through INSTANCE.
 */
package de.meldalio.smarthome.shared.devices.things

object FeatureQueries {

    /**
     * The remote-control features here and below share the measurement tag and pass only when
     * PropertyChecks.isOn accepts the property value.
     */
    private val startedQuery = Feature(listOf("property:remoteControlCanBeStarted", "capability:measurement"), check = { PropertyChecks.isOn(it) })
    private val stoppedQuery = Feature(listOf("property:remoteControlCanBeStopped", "capability:measurement"), check = { PropertyChecks.isOn(it) })
    private val pausedQuery = Feature(listOf("property:remoteControlCanBePaused", "capability:measurement"), check = { PropertyChecks.isOn(it) })

    private val switchedOnQuery = Feature(listOf("property:remoteControlCanBeSwitchedOn", "capability:measurement"), check = { PropertyChecks.isOn(it) })
    private val switchedOffQuery = Feature(listOf("property:remoteControlCanBeSwitchedOff", "capability:measurement"), check = { PropertyChecks.isOn(it) })
    private val switchedToStandbyQuery = Feature(listOf("property:remoteControlCanBeSwitchedToStandby", "capability:measurement"), check = { PropertyChecks.isOn(it) })

    private val finishStateQuery = Feature(listOf("type:finishState", "capability:measurement"), type = "type:finishState")
    /**
     * findQuery compares types with plain string equality, so a lookup finds this entry only when
     * given exactly this text.
     */
    private val genericLastActionQuery = Feature(listOf("capability:measurement","property:genericLastAction"), type = "UNLOCKED, .*")
    /**
     * Kept out of queries, so findQuery can never return it.
     */
    private val zoneEventQuery = Feature(listOf("object:gpsTracker","property:genericLastZoneEvent"), type = "ENTER")
    private val zoneListQuery = Feature(listOf("object:gpsTracker","property:zoneList"), check = { PropertyChecks.notEmptyArray(it) })

    /**
     * findQuery returns the first entry whose type matches, so order decides ties. The two door
     * sensor entries at the end have identical tag lists and differ only in their type, OPEN or
     * CLOSED.
     */
    private val queries = arrayOf(
        zoneListQuery,
        finishStateQuery,
        genericLastActionQuery,
        Feature(listOf("property:waterTankEmpty"),type = "property:waterTankEmpty"),
        Feature(listOf("property:dripTrayFull"),type = "property:dripTrayFull"),
        Feature(listOf("property:beanContainerEmpty"),type = "property:beanContainerEmpty"),

        Feature(listOf("property:doorAlarm"),type = "property:doorAlarm"),
        Feature(listOf("property:doorAlarmFreezer"),type = "property:doorAlarmFreezer"),
        Feature(listOf("property:doorAlarmRefrigerator"),type = "property:doorAlarmRefrigerator"),
        Feature(listOf("property:temperatureAlarmFreezer"),type = "property:temperatureAlarmFreezer"),
        Feature(listOf("property:preHeatFinished"),type = "property:preHeatFinished"),

        Feature(listOf("property:doorState", "capability:measurement"),type = "property:doorState"),
        Feature(listOf("object:doorSensor","property:genericDeviceState","capability:measurement"),type = "OPEN"),
        Feature(listOf("object:doorSensor","property:genericDeviceState","capability:measurement"),type = "CLOSED"))

    @JvmStatic
    fun findQuery(name: String): Feature? {
        // Returns null when nothing matches. For example, "OPEN" yields the door sensor feature,
        // while "ENTER" yields null.
        return queries.find { it.type == name }
    }

    @JvmStatic
    fun getPausedQuery(): Feature {
        return pausedQuery
    }

    @JvmStatic
    fun getStartedQuery(): Feature {
        return startedQuery
    }

    @JvmStatic
    fun getStoppedQuery(): Feature {
        return stoppedQuery
    }

    @JvmStatic
    fun getSwitchedOffQuery(): Feature {
        return switchedOffQuery
    }

    @JvmStatic
    fun getSwitchedOnQuery(): Feature {
        return switchedOnQuery
    }

    @JvmStatic
    fun getSwitchedToStandbyQuery(): Feature {
        return switchedToStandbyQuery
    }

    /**
     * Returns the backing array itself, not a copy, so replacing an element changes what findQuery
     * searches.
     */
    @JvmStatic
    fun getQueries() = queries

    @JvmStatic
    fun getGenericLastActionQuery(): Feature {
        return genericLastActionQuery
    }

    @JvmStatic
    fun getZoneEventQuery(): Feature {
        return zoneEventQuery
    }

    @JvmStatic
    fun getFinishStateQuery(): Feature {
        return finishStateQuery
    }
}
