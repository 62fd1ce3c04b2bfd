/*
 * Turns an Item into view models for an automation screen: buildActions wraps each action that
 * ActionMapper derives from the item as a title and value pair, and createViewModel joins the
 * ActionStateBuilder state, the item label and the mapper's text for one chosen action.
 */
package de.meldalio.smarthome.shared.devices.things.viewmodels

import actions.ActionMapper
import de.meldalio.smarthome.shared.devices.core.Translator
import de.meldalio.smarthome.shared.devices.things.Item
import de.meldalio.smarthome.shared.devices.things.ThingAction
import states.ActionStateBuilder

class AutomationViewModelFactory(translator: Translator) {
    private val stateBuilder: ActionStateBuilder = ActionStateBuilder()
    private val actionMapper: ActionMapper = ActionMapper(translator)
    fun buildActions(item: Item): List<ActionViewModel> {
        return actionMapper.mapActions(item).asSequence().map { action -> ActionViewModel(action.getTitle(), action.getValue()) }
            .toList()
    }

    fun createViewModel(item: Item, action: ThingAction?): AutomationViewModel? {
        // A missing action gives no view model rather than one without action text.
        if (action == null) return null
        val state = stateBuilder.buildState(item)
        val title = item.label
        val actionString = actionMapper.actionText(action)
        return AutomationViewModel(state, title, actionString)
    }
}
