/*
 * Switches the heating profile. activateProfile wraps a network call that sets the heating mode,
 * followed by a local update of the cached profiles, in a Completable. The Completable runs on the
 * io scheduler and reports completion on the Android main thread.
 */
package app.heating3

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import de.meldalio.networking.NetworkingFacade
import io.reactivex.Completable

/**
 * Class that sents the heating state to the backend
 */
class HeatingProfileActivator(
    private val networkingFacade: NetworkingFacade,
    private val activateHeatingProfile: HeatingProfileUpdater
) {
    private fun setProfileMode(profileId: String) {
        networkingFacade.setHeatingMode(profileId)
        activateHeatingProfile.applyProfile(profileId)
    }


    fun activateProfile(profileId: String): Completable {

        // Nothing runs until the Completable is subscribed. An exception from either step ends it
        // with an error.
        return Completable.fromCallable {
            setProfileMode(profileId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
