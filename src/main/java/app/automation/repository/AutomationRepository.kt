package app.automation.repository

import app.automation8.AutomationRule2
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The automations of the home, as the automation use cases read and change them: a local store
 * kept in step with the back-end. inapp.repository.AutomationRepository does this work, under the
 * same member names.
 */
interface AutomationRepository {

    /** Saves a new automation on the back-end. */
    fun addItem(item: AutomationRule2): Observable<Boolean>

    /** Removes an automation on the back-end. */
    fun removeItem(item: AutomationRule2): Observable<Boolean>

    /** Removes an automation on the back-end, then its local copy. */
    fun removeItemById(id: String): Observable<Boolean>

    /** Drops what is kept locally for an automation that no longer exists. */
    fun removeLocalById(id: String): Boolean

    /** Fetches the automations from the back-end, stores them locally and emits the fresh list. */
    fun fetchAndStoreItems(): Observable<List<AutomationRule2>>

    /** The locally kept automations, at once and then every 10 seconds. */
    fun pollItemsPeriodically(): Observable<List<AutomationRule2>>

    /** The automations as last fetched. */
    fun getLocalItems(): Observable<List<AutomationRule2>>

    /** The automations as the back-end holds them now. */
    fun getRemoteItems(): Observable<List<AutomationRule2>>

    fun removeItemsByIds(ids: List<String>): Completable
}
