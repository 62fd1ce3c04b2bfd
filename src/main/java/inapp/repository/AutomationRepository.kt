package inapp.repository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.automation8.AutomationRule2
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class AutomationRepository(
    private val local: InAppDataSource,
    private val remote: InAppDataSource
) : app.automation.repository.AutomationRepository {
    // Add/Remove methods that only touch the remote source.
    override fun removeItem(
        item: AutomationRule2
    ): Observable<Boolean> {
        // A BackendException from remote.removeItem is delivered by fromCallable as onError on the
        // main thread.
        return Observable
            .fromCallable { remote.removeItem(item) }    // Remove the item from the remote source
            .subscribeOn(Schedulers.io())                // Perform the call on IO thread
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addItem(
        item: AutomationRule2
    ): Observable<Boolean> {
        return Observable
            .fromCallable { remote.addItem(item) }    // Add the item to the remote source
            .subscribeOn(Schedulers.io())                // Perform the call on IO thread
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun removeItemById(id: String): Observable<Boolean> {
        // The local copy is removed only after the remote call returns, so a remote exception
        // leaves it in place. doOnNext runs for a result of either true or false.
        return Observable
            .fromCallable { removeRemoteById(id) }    // 1️⃣ Remove the item remotely first
            .doOnNext {
                removeLocalById(id)          // 2️⃣ Once the remote call completes, remove it locally
            }
            .subscribeOn(Schedulers.io())                // Perform the calls on IO thread
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun removeLocalById(id: String) = local.removeById(id)

    override fun fetchAndStoreItems(): Observable<List<AutomationRule2>> {
        // There is no subscribeOn here, so fetch, clear and insert run on the subscribing thread.
        // The local source is cleared before the insert and is empty in between. A failing remote
        // fetch leaves local untouched.
        return getRemoteItems()
            .doOnNext { clearLocal() }          // 2️⃣ Clear old local data
            .doOnNext { items -> insertLocalItems(items) } // 3️⃣ Store fresh data
    }

    /**
     * Emits at once, then every 10 seconds, and reads only the local source. flatMap lets a slow
     * read overlap the next one.
     */
    override fun pollItemsPeriodically(): Observable<List<AutomationRule2>> =
        Observable.interval(0, 10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { getLocalItems() }

    override fun getLocalItems(): Observable<List<AutomationRule2>> {
        return local.getAllItems()
    }

    override fun getRemoteItems(): Observable<List<AutomationRule2>> {
        return remote.getAllItems()
    }

    override fun removeItemsByIds(ids: List<String>): Completable {
        // mergeArray subscribes to both Completables at once with no ordering. If either fails,
        // the result fails, possibly after the other has already finished.
        return Completable.mergeArray(
            local.removeByIds(ids),   // delete locally
            remote.removeByIds(ids)   // delete remotely
        )
    }

    private fun clearLocal() {
        local.clear()
    }

    private fun insertLocalItems(items: List<AutomationRule2>) {
        items.forEach { local.addItem(it) }
    }

    private fun removeRemoteById(id: String) = remote.removeById(id)
}
