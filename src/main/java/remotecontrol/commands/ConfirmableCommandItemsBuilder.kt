/*
 * Works like CommandItemsBuilder, but each command is offered only when hasAllFeatures accepts the
 * matching FeatureQueries entry and the item also returns a non-null command. The six checks run
 * in the fixed order start, stop, pause, on, off, standby.
 */
package remotecontrol.commands

import app.automation10.Translator
import app.command.FeatureQueries
import app.command.Item
import app.command.autoSwitchToStandbyCommand
import app.command.autoStartCommand
import app.command.autoStopCommand
import app.command.autoPauseCommand
import app.command.autoTurnOnCommand
import app.command.autoTurnOffCommand
import app.viewmodel.CommandModel

/**
 * Builds the list of commands for an [Item], marking destructive
 * commands (stop / turn-off) with a confirmation description.
 */
class ConfirmableCommandItemsBuilder(
    private val translator: Translator
) {
    private fun t(key: String, vararg args: String) = translator.translate(key, *args)

    /**
     * Builds a fresh list on every call; nothing is kept between items.
     */
    fun buildCommandItems(item: Item): List<CommandModel> {
        val items = mutableListOf<CommandModel>()

        // Both conditions must hold: a feature without a command, or a command without the
        // feature, adds nothing.
        if (item.hasAllFeatures(FeatureQueries.remoteStart)) {
            item.autoStartCommand()?.let { cmd ->
                items.add(CommandModel(t("remote_control_CanBeStarted"), cmd))
            }
        }
        if (item.hasAllFeatures(FeatureQueries.remoteStop)) {
            // Only stop and turn-off carry a confirmation message. The other commands leave
            // confirmMessage at its default.
            item.autoStopCommand()?.let { cmd ->
                items.add(
                    CommandModel(
                        label = t("remote_control_CanBeStopped"),
                        command = cmd,
                        confirmMessage = t("wg_confirm_stop_description")
                    )
                )
            }
        }
        if (item.hasAllFeatures(FeatureQueries.remotePause)) {
            item.autoPauseCommand()?.let { cmd ->
                items.add(CommandModel(t("remote_control_CanBePaused"), cmd))
            }
        }
        if (item.hasAllFeatures(FeatureQueries.remoteTurnOn)) {
            item.autoTurnOnCommand()?.let { cmd ->
                items.add(CommandModel(t("remote_control_CanBeSwitchedOn"), cmd))
            }
        }
        // The turn-off entry carries its own confirmation text, separate from the stop one.
        if (item.hasAllFeatures(FeatureQueries.remoteTurnOff)) {
            item.autoTurnOffCommand()?.let { cmd ->
                items.add(
                    CommandModel(
                        label = t("remote_control_CanBeSwitchedOff"),
                        command = cmd,
                        confirmMessage = t("wg_confirm_turnoff_description")
                    )
                )
            }
        }
        // Standby is checked last, so when present it always ends the list.
        if (item.hasAllFeatures(FeatureQueries.remoteStandby)) {
            item.autoSwitchToStandbyCommand()?.let { cmd ->
                items.add(
                    CommandModel(t("remote_control_CanBeSwitchedToStandby"), cmd)
                )
            }
        }
        // An item lacking every feature gets an empty list.
        return items
    }
}
