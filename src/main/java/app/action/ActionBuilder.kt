package app.action

import app.command.Command
import app.command.Item
import app.command.isOff
import app.command.isOn
import app.command.isPause
import app.command.isStart
import app.command.isStop
import app.command.isSwitchToStandby
import app.command.startCommand
import app.command.stopCommand
import app.command.turnOffCommand
import app.command.turnOnCommand

/**
 * Builds the automation action that undoes another one on the same item: on and off swap, start
 * and stop swap, pause and standby are undone by a start and a turn-on.
 */
class ActionBuilder {
    /**
     * The item's command for the opposite action; null when the item has none, so that ItemDevice
     * falls back to the item's default action.
     */
    fun oppositeOf(action: Command?, item: Item): Command? = when {
        action == null -> null
        action.isOn() -> item.turnOffCommand()
        action.isOff() -> item.turnOnCommand()
        action.isStart() -> item.stopCommand()
        action.isStop() || action.isPause() -> item.startCommand()
        action.isSwitchToStandby() -> item.turnOnCommand()
        else -> null
    }
}
