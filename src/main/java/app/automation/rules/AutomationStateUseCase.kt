package app.automation.rules

import app.automation8.AutomationRule2
import app.automation.repository.AutomationRepository
import io.reactivex.Observable

/**
 * Exposes enabled and disabled [Observable]s for a single automation.
 *
 * Both streams are delegated to [AutomationRepository].
 */
class AutomationStateUseCase(private val repository: AutomationRepository) {

    /**
     * Enabled and disabled state are read as two separate repository streams; neither is derived
     * here from the other.
     */
    fun observeEnabled(automation: AutomationRule2): Observable<Boolean> = repository.addItem(automation)

    fun observeDisabled(automation: AutomationRule2): Observable<Boolean> = repository.removeItem(automation)

}
