package app.automation.repository

import app.automation8.AutomationRule2
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The automations of the home, as the automation use cases read and change them. An automation is
 * known by its name.
 */
interface AutomationRepository {

    /** The automations held now, then each later change. */
    fun observeAutomations(): Observable<List<AutomationRule2>>

    /** Emits the whole list each time an automation is added, changed or removed. */
    fun observeAutomationChanges(): Observable<List<AutomationRule2>>

    /** Fetches the automations from the back-end and emits the fresh list. */
    fun refreshAutomations(): Observable<List<AutomationRule2>>

    /** The automations as last fetched. */
    fun loadAutomations(): Observable<List<AutomationRule2>>

    fun deleteAutomations(names: List<String>): Completable

    fun exists(automationId: String): Observable<Boolean>

    fun observeEnabled(automation: AutomationRule2): Observable<Boolean>

    fun observeDisabled(automation: AutomationRule2): Observable<Boolean>

    /** Drops what is kept locally for an automation that no longer exists. */
    fun cleanUpAutomation(automationId: String)
}
