/*
 * Turns an Item's available commands into labeled CommandModels and maps a Command back to its
 * label. Both directions use the same translation keys, so list entries and labels match.
 */
package remotecontrol.commands

import app.automation10.Translator
import app.command.Command
import app.command.Item
import app.command.autoPauseCommand
import app.command.autoStartCommand
import app.command.autoStopCommand
import app.command.autoSwitchToStandbyCommand
import app.command.autoTurnOffCommand
import app.command.autoTurnOnCommand
import app.command.isOff
import app.command.isOn
import app.command.isPause
import app.command.isStart
import app.command.isStop
import app.command.isSwitchToStandby
import app.viewmodel.CommandModel

/**
 * Builds a list of available commands for a given [Item].
 */
class CommandItemsBuilder(
    private val translator: Translator
) {
    /**
     * Passes the key and any format arguments straight to the Translator.
     */
    private fun t(key: String, vararg args: String) = translator.translate(key, *args)

    /**
     * Order is fixed as start, stop, pause, on, off, standby. A command the item returns null for
     * is skipped, so an item with none yields an empty list.
     */
    fun buildCommandItems(item: Item): List<CommandModel> {
        val items = mutableListOf<CommandModel>()

        item.autoStartCommand()?.let { command ->
            items.add(
                CommandModel(t("remote_control_CanBeStarted"), command)
            )
        }
        item.autoStopCommand()?.let { command ->
            items.add(
                CommandModel(t("remote_control_CanBeStopped"), command)
            )
        }
        item.autoPauseCommand()?.let { command ->
            items.add(
                CommandModel(t("remote_control_CanBePaused"), command)
            )
        }
        item.autoTurnOnCommand()?.let { command ->
            items.add(
                CommandModel(t("remote_control_CanBeSwitchedOn"), command)
            )
        }
        item.autoTurnOffCommand()?.let { command ->
            items.add(
                CommandModel(t("remote_control_CanBeSwitchedOff"), command)
            )
        }
        item.autoSwitchToStandbyCommand()?.let { command ->
            items.add(
                CommandModel(t("remote_control_CanBeSwitchedToStandby"), command)
            )
        }

        return items
    }

    /**
     * Returns the human-readable label for a given [Command].
     */
    fun commandLabel(command: Command): String = when {
        // Predicates are tried in this order and the first match wins; a command matching none
        // gets an empty string, not a translated fallback.
        command.isOn() -> t("remote_control_CanBeSwitchedOn")
        command.isOff() -> t("remote_control_CanBeSwitchedOff")
        command.isStart() -> t("remote_control_CanBeStarted")
        command.isStop() -> t("remote_control_CanBeStopped")
        command.isPause() -> t("remote_control_CanBePaused")
        command.isSwitchToStandby() -> t("remote_control_CanBeSwitchedToStandby")
        else -> ""
    }
}
