/*
 * Builds each view model for an item's screen: the overview, the command list, the detail rows and
 * the status. Every helper is created once per mapper from the same translator, and each map
 * method reads only the item it is given. The overview and the status take their icon name from
 * the same icon mapper.
 */
package app.viewmodel

import app.automation10.Translator
import app.command.DeviceKeys
import app.command.Item
import app.detail.DetailFormatter
import app.status.DeviceTypeText
import app.status.LockStateText
import app.status.NonLockItemFilter
import app.status.ProgramStatusText
import app.status.SmartLockStatusText
import icons.ThingIconMapper
import remotecontrol.commands.ConfirmableCommandItemsBuilder

class ScreenModelMapper constructor(translator: Translator) {
    private val iconMapper = ThingIconMapper()
    private val subtitleMapper = SmartLockStatusText(translator)
    private val statusMapper = LockStateText(translator)
    private val commandMapper = ConfirmableCommandItemsBuilder(translator)
    private val statusValueMapper = ProgramStatusText(translator)
    private val detailMapper = DetailFormatter(translator)
    private val titleMapper = DeviceTypeText(translator)
    /**
     * Its isNotLock result becomes the overview's name-text visibility flag.
     */
    private val nameTextVisibilityMapper = NonLockItemFilter()

    fun mapOverview(item: Item): OverviewModel = OverviewModel(
        iconMapper.getIconName(item),
        titleMapper.describe(item),
        subtitleMapper.describe(item),
        nameTextVisibilityMapper.isNotLock(item)
    )

    /**
     * The command list and the detail rows come straight from their builders, with no further
     * mapping.
     */
    fun mapCommandModels(item: Item): List<CommandModel> = commandMapper.buildCommandItems(item)

    fun mapDetails(item: Item): List<DetailModel> = detailMapper.buildDetails(item)

    fun mapStatus(item: Item): StatusModel = StatusModel(
        iconMapper.getIconName(item),
        statusMapper.describe(item),
        statusValueMapper.describe(item),
        item.getValue(DeviceKeys.progressKey) ?: 0
    )
}
