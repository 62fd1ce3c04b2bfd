package app.viewmodel

import app.automation10.Translator
import app.command.Command
import app.command.Item
import app.commandmodel.CommandModelMapper
import app.icon.IconMapper

class ItemCommandMapper constructor(translator: Translator) {

    private val iconMapper = IconMapper()
    private val textMapper = CommandModelMapper(translator)

    /**
     * Drops the confirmation message, keeping only label and command per entry.
     */
    fun mapCommands(item: Item): List<LabelledCommand> {
        return textMapper.mapCommandModels(item).asSequence()
            .map { LabelledCommand(it.label, it.command) }
            .toList()
    }

    /**
     * Returns null without a command, so callers can hide the header entirely.
     */
    fun mapHeader(item: Item, command: Command?): HeaderModel? {
        if (command == null) {
            return null
        }
        // Title is the item's own label; subtitle describes the command.
        return HeaderModel(
            iconMapper.mapIcon(item),
            item.label,
            textMapper.mapCommandLabel(command)
        )
    }
}
