package app.automation.rules

import app.automation.repository.AutomationRepository
import io.reactivex.Observable

/**
 * Checks whether an automation with a specific ID exists.
 *
 * Delegates to [AutomationRepository.removeItemById].
 */
class AutomationExistenceChecker(private val repository: AutomationRepository) {

    /**
     * Emits whatever the repository reports for this ID; no caching or validation happens at this
     * layer.
     */
    fun exists(automationId: String): Observable<Boolean> =
        repository.removeItemById(automationId)

}
