/*
 * Renames a profile on the backend when the Observable is subscribed; no scheduler is applied, so
 * the call runs on the subscribing thread.
 */
package app.heating.profile2

import de.meldalio.networking.NetworkingFacade
import io.reactivex.Observable

class RenameHeatingProfile(private val networkingFacade: NetworkingFacade) {
    fun renameProfile(newName: String, profileId: String?): Observable<Unit> = Observable.fromCallable { networkingFacade.changeProfileName(profileId, newName) }
}
