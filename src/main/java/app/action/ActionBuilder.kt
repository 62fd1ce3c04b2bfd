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
    /** The item's command for the opposite action; the action itself when the item has none. */
    fun oppositeOf(action: Command?, item: Item): Command? {
        if (action == null) return null
        val opposite = when {
            action.isOn() -> item.turnOffCommand()
            action.isOff() -> item.turnOnCommand()
            action.isStart() -> item.stopCommand()
            action.isStop() || action.isPause() -> item.startCommand()
            action.isSwitchToStandby() -> item.turnOnCommand()
            else -> null
        }
        return opposite ?: action
    }
}
