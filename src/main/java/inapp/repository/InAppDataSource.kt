/*
 * Contract for a store of AutomationRule2 items. Single-item changes return a Boolean
 * synchronously, while bulk removal and listing return Rx types that the caller subscribes to.
 */
package inapp.repository

import app.automation8.AutomationRule2
import de.meldalio.networking.exceptions.BackendException
import io.reactivex.Completable
import io.reactivex.Observable

interface InAppDataSource {
    fun addItem(item: AutomationRule2): Boolean
    @Throws(BackendException::class)
    fun removeItem(item: AutomationRule2): Boolean
    fun removeById(id: String): Boolean
    fun removeByIds(ids: List<String>): Completable
    fun clear()
    fun getAllItems(): Observable<List<AutomationRule2>>
}
