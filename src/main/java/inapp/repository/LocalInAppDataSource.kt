/*
 * Implements InAppDataSource on top of an AutomationRegistry held in memory. addItem and
 * removeById always report true once the registry call returns.
 */
package inapp.repository

import app.automation8.AutomationRule2
import app.automations.AutomationRegistry
import io.reactivex.Completable
import io.reactivex.Observable

open class LocalInAppDataSource(
    private val cache: AutomationRegistry
) : InAppDataSource {

    override fun addItem(item: AutomationRule2): Boolean {
        cache.add(item)
        return true
    }

    override fun removeItem(item: AutomationRule2): Boolean {
        return false
    }

    override fun removeById(id: String): Boolean {
        cache.remove(id)
        return true
    }

    override fun removeByIds(ids: List<String>): Completable {
        return Completable.fromCallable {
            cache.reorder(ids)
        }
    }

    override fun clear() {
        cache.clear()
    }

    override fun getAllItems(): Observable<List<AutomationRule2>> {
        // Observable.just evaluates getAutomations() once, when getAllItems runs. Each
        // subscription replays that same result rather than reading the registry again.
        return Observable.just(cache.getAutomations())
    }
}
