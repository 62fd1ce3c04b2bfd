/*
 * Defines fixed FeatureQuery instances that select items by required tags, an optional check on
 * the item's state string and an optional name. The six remote-control queries pair a
 * remoteControlCan... property with the measurement capability and require the state to pass
 * ValueChecks.isOn. findByName searches only the entries in queries, by name, so the
 * remote-control queries and zoneEnter are reachable only as fields.
 */
package app.command

public object FeatureQueries {
  /**
   * This remote-control query and the five after it pass no name, so each label is null and
   * findByName never returns them.
   */
  @JvmStatic
  public val remoteStart: FeatureQuery = FeatureQuery(listOf(
        "property:remoteControlCanBeStarted",
        "capability:measurement"
    ), emptyList(), ValueChecks::isOn
  )

  @JvmStatic
  public val remoteStop: FeatureQuery = FeatureQuery(listOf(
        "property:remoteControlCanBeStopped",
        "capability:measurement"
    ), emptyList(), ValueChecks::isOn
  )

  @JvmStatic
  public val remotePause: FeatureQuery = FeatureQuery(listOf(
        "property:remoteControlCanBePaused",
        "capability:measurement"
    ), emptyList(), ValueChecks::isOn
  )

  @JvmStatic
  public val remoteTurnOn: FeatureQuery = FeatureQuery(listOf(
        "property:remoteControlCanBeSwitchedOn",
        "capability:measurement"
    ), emptyList(), ValueChecks::isOn
  )

  @JvmStatic
  public val remoteTurnOff: FeatureQuery = FeatureQuery(listOf(
        "property:remoteControlCanBeSwitchedOff",
        "capability:measurement"
    ), emptyList(), ValueChecks::isOn
  )

  @JvmStatic
  public val remoteStandby: FeatureQuery = FeatureQuery(listOf(
        "property:remoteControlCanBeSwitchedToStandby",
        "capability:measurement"
    ), emptyList(), ValueChecks::isOn
  )

  /**
   * The fourth positional argument is the name, not a state check; findByName compares it to its
   * input by plain equality.
   */
  @JvmStatic
  public val finishState: FeatureQuery = FeatureQuery(listOf(
        "type:finishState",
        "capability:measurement"
    ), emptyList(), null, "type:finishState"
  )

  /**
   * "UNLOCKED, .*" is stored as the name and state is null, so no pattern is applied to the item's
   * state, and findByName finds this query only for that exact string.
   */
  @JvmStatic
  public val lastAction: FeatureQuery = FeatureQuery(listOf(
        "capability:measurement",
        "property:genericLastAction"
    ), emptyList(), null, "UNLOCKED, .*"
  )

  @JvmStatic
  public val zoneEnter: FeatureQuery = FeatureQuery(listOf(
        "object:gpsTracker",
        "property:genericLastZoneEvent"
    ), emptyList(), null, "ENTER"
  )

  /**
   * Matches only when the item's state passes isPresent, so a tracker with no zones is
   * skipped.
   */
  @JvmStatic
  public val zoneList: FeatureQuery = FeatureQuery(listOf(
        "object:gpsTracker",
        "property:zoneList"
    ), emptyList(), ValueChecks::isPresent, null
  )

  /**
   * Lookup table for findByName. Its non-null names are all distinct, so entry order doesn't
   * change which query a name finds; zoneList has a null name and is never returned. The two
   * doorSensor entries have identical tags and no state check, so both match the same items and
   * differ only by the names OPEN and CLOSED.
   */
  @JvmStatic
  public val queries: Array<FeatureQuery> = arrayOf(
        zoneList,
        finishState,
        lastAction,
        FeatureQuery(listOf("property:waterTankEmpty"), state = null,
          name = "property:waterTankEmpty"
        ),
        FeatureQuery(listOf("property:dripTrayFull"), state = null,
          name = "property:dripTrayFull"
        ),
        FeatureQuery(listOf("property:beanContainerEmpty"), state = null,
          name = "property:beanContainerEmpty"
        ),
        FeatureQuery(listOf("property:doorAlarm"), state = null,
          name = "property:doorAlarm"
        ),
        FeatureQuery(listOf("property:doorAlarmFreezer"), state = null,
          name = "property:doorAlarmFreezer"
        ),
        FeatureQuery(listOf("property:doorAlarmRefrigerator"), state = null,
          name = "property:doorAlarmRefrigerator"
        ),
        FeatureQuery(listOf("property:temperatureAlarmFreezer"), state = null,
          name = "property:temperatureAlarmFreezer"
        ),
        FeatureQuery(listOf("property:preHeatFinished"), state = null,
          name = "property:preHeatFinished"
        ),
        FeatureQuery(listOf("property:doorState", "capability:measurement"),
          state = null, name = "property:doorState"
        ),
        FeatureQuery(listOf(
            "object:doorSensor",
            "property:genericDeviceState",
            "capability:measurement"
        ), state = null, name = "OPEN"),
        FeatureQuery(listOf(
            "object:doorSensor",
            "property:genericDeviceState",
            "capability:measurement"
        ), state = null, name = "CLOSED")
    )

  /**
   * Returns the first entry whose label equals name, or null, e.g. "OPEN" gives the first
   * doorSensor entry and "ENTER" gives null.
   */
  @JvmStatic
  public fun findByName(name: String): FeatureQuery? =
      queries.firstOrNull { it.label == name }
}
