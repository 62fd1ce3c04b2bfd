/*
 * Fetches the customer info on each call and records the first gateway's model as the gatewayType
 * user property in two trackers. invoke subscribes through the shared async transformer and hands
 * back the Disposable, which the caller owns and must dispose to cancel the request. The error
 * callback is empty, so a failed request leaves both trackers untouched.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

import app.analytics2.UserPropertyRecorder
import de.meldalio.smarthomeb2c.commons.util.MoEngageTracker
import de.meldalio.smarthomeb2c.commons.util.RxUtils
import io.reactivex.disposables.Disposable

private const val GATEWAY_MODEL_QHB_20 = "Homebase20"
private const val GATEWAY_TYPE_PROPERTY = "gatewayType"

// Gateway models that are reported as Homebase 2.0
private val HB_20_MODELS = arrayOf("3101", "3102", "3103")

class GetClientInfo(
    private val api: CustomerInfoApi,
    private val rxUtils: RxUtils,
    private val moEngageTracker: MoEngageTracker,
    private val countlyPropertyTracker: UserPropertyRecorder
) {
    operator fun invoke(): Disposable {
        return api.getCustomerInfo().compose(rxUtils.getAsyncSingleTransformer())
            .subscribe({ info: CustomerInfo ->
                if (info.gateways.isNotEmpty()) {
                    var gatewayType = info.gateways[0].model
                    // Models 3101 to 3103 are all reported as "Homebase20". Any other model, such
                    // as "3104", is sent unchanged.
                    if (gatewayType in HB_20_MODELS) {
                        gatewayType = GATEWAY_MODEL_QHB_20
                    }
                    moEngageTracker.setStringAttribute(GATEWAY_TYPE_PROPERTY, gatewayType)
                    countlyPropertyTracker.recordUserProperty(GATEWAY_TYPE_PROPERTY, gatewayType)
                }
            }, { })
    }

}
