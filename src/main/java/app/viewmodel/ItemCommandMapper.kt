/*
 * Builds view data for an item's commands. Each command item from the builder becomes a
 * LabelledCommand with the same label and command. A header combines the item's icon name and
 * label with the text of one chosen command.
 */
package app.viewmodel

import app.automation10.Translator
import app.command.Command
import app.command.Item
import icons.ThingIconMapper
import remotecontrol.commands.CommandItemsBuilder

class ItemCommandMapper constructor(translator: Translator) {

    private val iconMapper = ThingIconMapper()
    private val textMapper = CommandItemsBuilder(translator)

    fun mapCommands(item: Item): List<LabelledCommand> {
        return textMapper.buildCommandItems(item).asSequence()
            .map { LabelledCommand(it.label, it.command) }
            .toList()
    }

    fun mapHeader(item: Item, command: Command?): HeaderModel? {
        // Without a command there is no subtitle text, so no header is built.
        if (command == null) {
            return null
        }
        return HeaderModel(
            iconMapper.getIconName(item),
            item.label,
            textMapper.commandLabel(command)
        )
    }
}
