/*
 * Sends a GET to the customer self endpoint in detail mode and lets BackendRESTCaller parse the
 * reply as a raw Gson JsonObject, returned as a Maybe.
 */
package de.meldalio.networking.usecases

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import de.meldalio.smarthome.gwcomm.rest.BackendRESTCaller
import de.meldalio.smarthome.gwcomm.rest.HTTPMethod
import io.reactivex.Maybe

class GetCustomerInfo(val backendRESTCaller: BackendRESTCaller) {
    fun invoke(): Maybe<JsonObject> {
        return backendRESTCaller.call<JsonObject>(
            HTTPMethod.GET,
            "/services/customer/self?mode=detail",
            object : TypeToken<JsonObject>() {}.type
        )
    }
}
