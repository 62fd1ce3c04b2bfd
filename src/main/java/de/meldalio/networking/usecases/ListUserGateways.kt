/*
 * Requests the homebase id list with a GET. The anonymous TypeToken subclass keeps the generic
 * List<ServiceGateway> type, so Gson can build typed list elements instead of erased ones.
 */
package de.meldalio.networking.usecases

import com.google.gson.reflect.TypeToken
import com.bradero.client.types.ServiceGateway
import de.meldalio.smarthome.gwcomm.rest.BackendRESTCaller
import de.meldalio.smarthome.gwcomm.rest.HTTPMethod
import io.reactivex.Maybe

class ListUserGateways(val backendRESTCaller: BackendRESTCaller) {
    fun invoke(): Maybe<List<ServiceGateway>> {
        return backendRESTCaller.call<List<ServiceGateway>>(
            HTTPMethod.GET,
            "/services/homebase/ids",
            object : TypeToken<List<ServiceGateway>>() {}.type
        )
    }
}
