package app.command

/**
 * Returns a pause command if this item supports pausing.
 */
fun Item.autoPauseCommand(): Command? =
    getActionUid(CommandPresets.pauseQuery)?.let { Command(it, "pause") }
        ?: getActionUid(CommandPresets.startStopPauseQuery)?.let { Command(it, "pause") }

/**
 * Returns a start command if this item supports starting.
 */
fun Item.autoStartCommand(): Command? =
    getActionUid(CommandPresets.startQuery)?.let { Command(it, "start") }
        ?: getActionUid(CommandPresets.startStopQuery)?.let { Command(it, "start") }
        ?: getActionUid(CommandPresets.startStopPauseQuery)?.let { Command(it, "start") }

/**
 * Returns a stop command if this item supports stopping.
 */
fun Item.autoStopCommand(): Command? =
    getActionUid(CommandPresets.stopQuery)?.let { Command(it, "stop") }
        ?: getActionUid(CommandPresets.startStopQuery)?.let { Command(it, "stop") }
        ?: getActionUid(CommandPresets.startStopPauseQuery)?.let { Command(it, "stop") }

/**
 * Returns a switch-to-standby command if this item supports standby.
 */
fun Item.autoSwitchToStandbyCommand(): Command? =
    getActionUid(CommandPresets.standbyQuery)?.let { Command(it, "standby") }

/**
 * Returns a turn off command if this item supports turning off.
 */
fun Item.autoTurnOffCommand(): Command? =
    getActionUid(CommandPresets.offQuery)?.let { Command(it, "off") }
        ?: getActionUid(CommandPresets.onOffQuery)?.let { Command(it, "off") }

/**
 * Returns a turn on command if this item supports turning on.
 */
fun Item.autoTurnOnCommand(): Command? =
    getActionUid(CommandPresets.onQuery)?.let { Command(it, "on") }
        ?: getActionUid(CommandPresets.onOffQuery)?.let { Command(it, "on") }

/**
 * Returns the default automation action based on capability priority.
 */
fun Item.defaultAutomationAction(): Command? =
    autoStartCommand()
        ?: autoStopCommand()
        ?: autoPauseCommand()
        ?: autoTurnOnCommand()
        ?: autoTurnOffCommand()
        ?: autoSwitchToStandbyCommand()

/**
 * Returns true if this item supports any automation action.
 */
fun Item.isAutomationAction(): Boolean = defaultAutomationAction() != null
