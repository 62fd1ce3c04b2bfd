package app.automation.rules

import app.automation8.AutomationRule2
import app.automation.repository.AutomationRepository
import io.reactivex.Observable

/**
 * Observes changes to the full list of automations and triggers cleanup side effects
 * when a given automation no longer exists.
 *
 * Delegates to [AutomationRepository] to observe the automations and clean up.
 */
class AutomationCleanupUseCase(
    private var repository: AutomationRepository,
) {
    fun watchForAutomationRemoval(
        automationId: String,
    ): Observable<List<AutomationRule2>> {
        return repository
            .pollItemsPeriodically()
            .filter {
                // An automation counts as missing when no rule in the list has a name equal to the
                // ID.
                isAutomationMissing(automationId, it)
            }
            .doOnNext {
                // Cleanup runs again on every emission where the ID is still missing, not just the
                // first one.
                repository.removeLocalById(automationId)
            }
    }

    private fun isAutomationMissing(
        automationId: String,
        list: List<AutomationRule2>
    ): Boolean {
        val existing = list.find { it.name == automationId }
        return existing == null
    }
}
