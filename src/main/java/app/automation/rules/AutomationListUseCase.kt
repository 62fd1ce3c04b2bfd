package app.automation.rules

import io.reactivex.schedulers.Schedulers
import app.automation5.AutomationItemMapper
import app.automation.model.Settings2
import app.automation.repository.AutomationRepository
import io.reactivex.Observable

/**
 * Orchestrates loading and mapping automations for display.
 *
 * - Uses [AutomationRepository] to observe and refresh automations.
 * - Delegates transformation to [AutomationItemMapper] to produce UI-ready [Settings2] items.
 */
class AutomationListUseCase(
    private val repository: AutomationRepository,
    private val viewModelMapper: AutomationItemMapper
) {
    fun observeAutomations(): Observable<List<Settings2>> =
        repository.getRemoteItems().map { automations ->
            viewModelMapper.toItems(automations)
        }

    /**
     * The refresh runs on the background scheduler, and loading plus mapping continue on the
     * provider's scheduler.
     */
    fun observeRefreshedAutomations(): Observable<List<Settings2>> =
        repository
            .fetchAndStoreItems()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .switchMap {
                // switchMap drops an earlier load when the refresh emits again, so only the latest
                // load gets mapped.
                repository.getLocalItems()
            }
            .map { automations ->
                viewModelMapper.toItems(automations)
            }
}
