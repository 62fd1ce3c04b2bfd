package remotecontrol.commands

import app.command.Command
import app.command.Item
import app.command.autoStartCommand
import app.command.autoStopCommand
import app.command.autoTurnOffCommand
import app.command.autoTurnOnCommand
import app.command.isOff
import app.command.isOn
import app.command.isPause
import app.command.isStart
import app.command.isStop

/**
 * Returns the counter-command of a [Command] for the given [Item]:
 * on and off swap, start and stop swap, and pause maps to start.
 */
class CommandFallbackResolver {

    /**
     * Returns null for standby, for any other command, and when the item has no counter-command.
     * Pause has no inverse of its own, so it falls back to start.
     */
    fun resolveAlternative(command: Command, item: Item): Command? = when {
        command.isOn() -> item.autoTurnOffCommand()
        command.isOff() -> item.autoTurnOnCommand()
        command.isStart() -> item.autoStopCommand()
        command.isStop() -> item.autoStartCommand()
        command.isPause() -> item.autoStartCommand()
        else -> null
    }
}
