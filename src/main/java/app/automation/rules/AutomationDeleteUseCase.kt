/*
 * Deletes automations in one call by passing their names to the repository as IDs.
 */
package app.automation.rules

import app.automation.model.Settings2
import app.automation.repository.AutomationRepository
import io.reactivex.Completable

class AutomationDeleteUseCase(
    private val repository: AutomationRepository
) {
    fun deleteAutomations(automations: List<Settings2>): Completable {
        // Input order and duplicates are kept.
        val names = automations.map(Settings2::getName)
        return repository.removeItemsByIds(names)
    }
}
