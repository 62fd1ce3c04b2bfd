/*
 * Deletes a profile on the backend, then drops the profile and the triggers stored under its ID
 * from the repository. If the network call throws, the cache is untouched and the Completable
 * errors.
 */
package app.heating.profile2

import io.reactivex.android.schedulers.AndroidSchedulers
import scheduling.AppSchedulers
import app.heating.data.HeatingRepository
import de.meldalio.networking.NetworkingFacade
import io.reactivex.Completable

class HeatingProfileRemover(
    private val networkingFacade: NetworkingFacade,
    private val heatingCache: HeatingRepository
) {
    /**
     * Work runs on the background scheduler and completion is delivered on the main thread.
     */
    fun remove(profileId: String): Completable = Completable.fromCallable {
        networkingFacade.deleteHeatingProfile(profileId)
        heatingCache.removeProfileById(profileId)
        heatingCache.removeTriggersByDevice(profileId)
    }.subscribeOn(AppSchedulers.background()).observeOn(AndroidSchedulers.mainThread())
}
