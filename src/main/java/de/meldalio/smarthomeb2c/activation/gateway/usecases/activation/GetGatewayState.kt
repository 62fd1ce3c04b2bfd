/*
 * Wraps the networking facade's box status call in a Single, so the call runs only on
 * subscription.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation

import de.meldalio.networking.NetworkingFacade
import io.reactivex.Single

class GetGatewayState(private val networkingFacade: NetworkingFacade) {
    fun getState(): Single<String> {
        return Single.fromCallable { networkingFacade.getBoxStatus() }
    }
}
