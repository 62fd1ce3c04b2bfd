/*
 * Builds an item's action Commands from the uid of the first preset that yields one, trying the
 * dedicated preset before the combined ones, and classifies Commands by their value. A builder
 * returns null when no preset yields a uid, and each value it writes is one a predicate below
 * accepts.
 */
package app.command

public fun Item.pauseCommand(): Command? {
  // Pause falls back only to the start/stop/pause preset, never to startStopQuery.
  val itemUid = getCommandUid(CommandPresets.pauseQuery) ?: getCommandUid(CommandPresets.startStopPauseQuery)
  if (itemUid != null) return Command(itemUid, "pause")
  return null
}

public fun Item.startCommand(): Command? {
  // Order decides the uid: with no start uid but both combined presets giving one, the start/stop
  // uid is used.
  val itemUid = getCommandUid(CommandPresets.startQuery)
    ?: getCommandUid(CommandPresets.startStopQuery) ?: getCommandUid(CommandPresets.startStopPauseQuery)
  if (itemUid != null) return Command(itemUid, "start")
  return null
}

public fun Item.stopCommand(): Command? {
  val itemUid = getCommandUid(CommandPresets.stopQuery)
    ?: getCommandUid(CommandPresets.startStopQuery) ?: getCommandUid(CommandPresets.startStopPauseQuery)
  if (itemUid != null) return Command(itemUid, "stop")
  return null
}

public fun Item.switchToStandbyCommand(): Command? {
  val itemUid = getCommandUid(CommandPresets.standbyQuery)
    ?: getCommandUid(CommandPresets.onStandbyQuery)
  if (itemUid != null) return Command(itemUid, "standby")
  return null
}

public fun Item.turnOffCommand(): Command? {
  val itemUid = getCommandUid(CommandPresets.offQuery)
    ?: getCommandUid(CommandPresets.onOffQuery)
  if (itemUid != null) return Command(itemUid, "off")
  return null
}

public fun Item.turnOnCommand(): Command? {
  val itemUid = getCommandUid(CommandPresets.onQuery)
    ?: getCommandUid(CommandPresets.onOffQuery)
  if (itemUid != null) return Command(itemUid, "on")
  return null
}

/**
 * Case is ignored, so a Command whose value is "OFF" or "Off" counts as off.
 */
public fun Command.isOff(): Boolean = value.equals("off", ignoreCase = true)

public fun Command.isOn(): Boolean = value.equals("on", ignoreCase = true)

public fun Command.isPause(): Boolean = value.equals("pause", ignoreCase = true)

public fun Command.isStart(): Boolean = value.equals("start", ignoreCase = true)

public fun Command.isStop(): Boolean = value.equals("stop", ignoreCase = true)

public fun Command.isSwitchToStandby(): Boolean = value.equals("standby", ignoreCase = true)
