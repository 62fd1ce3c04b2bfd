package remotecontrol.commands

import app.automation10.Translator
import app.command.FeatureQueries
import app.command.Item
import app.command.toStandbyCommand
import app.command.toStartCommand
import app.command.toStopCommand
import app.command.toPauseCommand
import app.command.toTurnOnCommand
import app.command.toTurnOffCommand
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
     * Same order as CommandItemsBuilder: start, stop, pause, on, off, standby. An entry needs both
     * the feature query to pass and the conversion to return non-null.
     */
    fun buildCommandItems(item: Item): List<CommandModel> {
        val items = mutableListOf<CommandModel>()

        if (item.hasAllFeatures(FeatureQueries.remoteStart)) {
            item.toStartCommand()?.let { cmd ->
                items.add(CommandModel(t("remote_control_CanBeStarted"), cmd))
            }
        }
        if (item.hasAllFeatures(FeatureQueries.remoteStop)) {
            // Only stop and turn-off carry a confirmation description. The other commands leave
            // description at its default.
            item.toStopCommand()?.let { cmd ->
                items.add(
                    CommandModel(
                        name = t("remote_control_CanBeStopped"),
                        command = cmd,
                        description = t("wg_confirm_stop_description")
                    )
                )
            }
        }
        if (item.hasAllFeatures(FeatureQueries.remotePause)) {
            item.toPauseCommand()?.let { cmd ->
                items.add(CommandModel(t("remote_control_CanBePaused"), cmd))
            }
        }
        if (item.hasAllFeatures(FeatureQueries.remoteTurnOn)) {
            item.toTurnOnCommand()?.let { cmd ->
                items.add(CommandModel(t("remote_control_CanBeSwitchedOn"), cmd))
            }
        }
        if (item.hasAllFeatures(FeatureQueries.remoteTurnOff)) {
            item.toTurnOffCommand()?.let { cmd ->
                items.add(
                    CommandModel(
                        name = t("remote_control_CanBeSwitchedOff"),
                        command = cmd,
                        description = t("wg_confirm_turnoff_description")
                    )
                )
            }
        }
        if (item.hasAllFeatures(FeatureQueries.remoteStandby)) {
            item.toStandbyCommand()?.let { cmd ->
                items.add(
                    CommandModel(t("remote_control_CanBeSwitchedToStandby"), cmd)
                )
            }
        }
        return items
    }
}
