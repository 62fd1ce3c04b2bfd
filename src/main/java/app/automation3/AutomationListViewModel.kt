/*
 * Backs the automation overview screen with two LiveData streams, one for the list view state and
 * one for the deletion result. loadRules and deleteRule subscribe to the automation list use case
 * and turn each emitted list into a loaded, empty or error state. Each such state is a copy of the
 * current state, which init seeds so the copies are non-null. The enable, toggle-all and reorder
 * calls run their work on the IO scheduler and report back on the main thread. All subscriptions
 * share one CompositeDisposable, which onCleared disposes.
 */
package app.automation3

import io.reactivex.android.schedulers.AndroidSchedulers
import analytics.HomeStateManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.automation.model.Settings2
import app.automation.rules.AutomationDeleteUseCase
import app.automation.rules.AutomationExistenceChecker
import app.automation.rules.AutomationListUseCase
import app.automation.rules.AutomationPluginGateway
import app.automation.rules.AutomationPluginGateway.ToggleOption
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.slf4j.LoggerFactory
import java.io.InputStream

class AutomationListViewModel(
    private val deleteRules: AutomationExistenceChecker,
    private val enableOrDisableRules: AutomationPluginGateway,
    private val retrieveRules: AutomationListUseCase,
    private val manager: HomeStateManager,
    private val reorderingAutomations: AutomationDeleteUseCase,
    private val sentryHelper: SentryHelper

) : ViewModel() {

    private val logger = LoggerFactory.getLogger(this::class.java)
    /**
     * Holds every subscription this view model starts, so they can all be ended in one call.
     */
    private val disposables = CompositeDisposable()

    private val viewState = MutableLiveData<AutomationsOverviewState>()
    private fun currentViewState() = viewState.value

    private val deleteState = MutableLiveData<AutomationDeleteState>()
    private fun currentDeleteState() = deleteState.value

    init {
        viewState.value = initialState()
        // Seeds the deletion stream with a not-deleted state so that publishDeletion, which copies
        // the current value, never copies null.
        deleteState.value = AutomationDeleteState(deleteState = false, deletedId = "")
    }

    private fun initialState() = AutomationsOverviewState(
        isLoading = true,
        shouldShowEmptyScreen = false,
        isError = false,
        error = null,
        itemsList = mutableListOf(),
        addButtonState = AddButtonState.DISABLED,
        switchOn = true
    )

    /**
     * Keeps switchOn and any earlier error from the current state; only the fields listed here
     * change.
     */
    private fun emptyState() = currentViewState()?.copy(
        isLoading = false,
        shouldShowEmptyScreen = true,
        isError = false,
        itemsList = mutableListOf(),
        addButtonState = AddButtonState.HIDDEN
    )

    /**
     * Leaves itemsList and shouldShowEmptyScreen as they were, so a failure after a load keeps the
     * shown list under the error.
     */
    private fun errorState(throwable: Throwable) =
        currentViewState()?.copy(isLoading = false, isError = true, error = throwable, addButtonState = AddButtonState.VISIBLE)

    /**
     * switchOn follows allEnabled. For two rules whose flags are false and true, none() fails and
     * the switch is off. An empty list would turn it on, but showRules sends empty lists to
     * emptyState instead.
     */
    private fun loadedState(rules: List<Settings2>): AutomationsOverviewState? {
        return currentViewState()?.copy(
            isLoading = false,
            shouldShowEmptyScreen = false,
            isError = false,
            itemsList = rules.toMutableList(),
            addButtonState = AddButtonState.VISIBLE,
            switchOn = allEnabled(rules)
        )
    }

    // True when no rule in the list has the flag set
    private fun allEnabled(rules: List<Settings2>) = rules.none { it.isSecure }

    /**
     * Once the existence check emits, switchMap replaces it with the live automation list. Each
     * list emitted then both updates the overview and publishes the deletion of this id again. No
     * scheduler is set, so these callbacks run on whatever thread the streams emit on.
     */
    fun deleteRule(automationId: String) {
        deleteRules.exists(automationId)
            .switchMap { retrieveRules.observeAutomations() }
            .doOnNext {
                // The overview shows the list left, or its empty screen once the last automation is deleted.
                showRules(it)
            }
            .subscribe(
                { publishDeletion(automationId) },
                { showError(it) }
            ).also { disposables.add(it) }
    }

    fun loadRules() {
        // Each list from observeAutomations starts a refresh through switchMap, which drops the
        // previous refresh subscription. Only refreshed lists reach showRules, and there an empty
        // list does bring up the empty screen.
        val rules = retrieveRules.observeAutomations()
            .doOnNext {
                // An empty cached list is skipped, which leaves the loading state in place instead
                // of showing the empty screen before the refresh arrives.
                if (it.isNotEmpty())
                    viewState.value = loadedState(it)
            }
            .switchMap { retrieveRules.observeRefreshedAutomations() }
            .subscribe(
                { showRules(it) },
                { showError(it) }
            )
        // Each call adds another subscription, and earlier ones stay active until onCleared.
        disposables.add(rules)
    }

    private fun showError(throwable: Throwable) {
        logger.debug("Error while changing view state", throwable)
        viewState.value = errorState(throwable)
    }

    private fun showRules(rules: List<Settings2>) {
        viewState.value = if (rules.isNotEmpty()) loadedState(rules) else emptyState()
    }

    private fun publishDeletion(deletedId: String) {
        // Copies the current state, so each deletion replaces the previous deletedId.
        deleteState.value = currentDeleteState()?.copy(deleteState = true, deletedId = deletedId)
    }

    fun getDeleteState(): LiveData<AutomationDeleteState> = deleteState

    fun getViewState(): LiveData<AutomationsOverviewState> = viewState

    fun loadTriggerDefinitions(triggerDefinitions: InputStream) = manager.loadConfig(triggerDefinitions)

    fun setRuleEnabled(automationId: String, option: ToggleOption) {
        // The subscribe side is moved to a background scheduler; results are observed on the main
        // thread, so the error callback sets LiveData.value on the main thread.
        disposables.add(
            enableOrDisableRules.setEnabled(automationId, option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onEnableComplete() },
                    { showError(it) }
                )
        )
    }

    private fun onEnableComplete() {}

    private fun updateRulesEnabled(ids: List<String>, option: ToggleOption) {
        disposables.add(
            enableOrDisableRules.setEnabledForAll(ids, option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onUpdateComplete() },
                    { showError(it) }
                )
        )
    }

    private fun onUpdateComplete() {}

    fun reorderAutomations(automations: List<Settings2>) {
        // Like the enable calls, results are observed on the main thread, but failures are only
        // logged, not shown in the view state.
        disposables.add(
            reorderingAutomations.deleteAutomations(automations)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { logOrderFinished() },
                    { logger.debug("order error", it) }
                )
        )
    }

    private fun logOrderFinished() = logger.debug("order finished")

    fun toggleAllRules() {
        viewState.value?.let { currentViewState ->
            val rules = currentViewState.itemsList
            val ids = mutableListOf<String>().apply { for (item: Settings2 in rules) add(item.name) }
            // Ids are taken from each item's name, in list order. When no item has the flag set,
            // the option is ENABLE; otherwise it is DISABLE.
            updateRulesEnabled(ids, (if (allEnabled(rules)) ToggleOption.ENABLE else ToggleOption.DISABLE))
        }
    }

    fun removeTrigger(automationID: String) =
        try {
            // The function's value is loadState's result. Any Exception is reported with a message
            // and not rethrown, so the caller gets the capture call's result instead.
            manager.loadState(automationID)
        } catch (exception: Exception) {
            sentryHelper.captureExceptionWithMessage(exception, "Error trying to update a non existing automation")
        }

    override fun onCleared() {
        // Disposing before super stops pending IO work and main-thread callbacks from updating
        // LiveData after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
