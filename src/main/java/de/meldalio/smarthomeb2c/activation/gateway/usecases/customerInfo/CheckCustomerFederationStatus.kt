/*
 * Asks the backend whether the account is federated and passes the answer to analytics, tracking
 * and a shared cache. Invoking the instance runs the request through the RxUtils transformer, maps
 * the response to its boolean, reports it, then stores it in CustomerFederationCache. A failure is
 * only logged, so the cache keeps its earlier value, which may still be null.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

import app.analytics2.UserPropertyRecorder
import android.app.Application
import de.meldalio.smarthomeb2c.commons.util.RxUtils
import de.meldalio.tracking.Tracker
import io.reactivex.disposables.Disposable
import org.slf4j.LoggerFactory
import com.moengage.core.analytics.MoEAnalyticsHelper

class CheckCustomerFederationStatus(
        private val application: Application,
        private val api: CustomerInfoApi,
        private val rxUtils: RxUtils,
        private val customerFederationCache: CustomerFederationCache,
        private val countlyPropertyUtil: UserPropertyRecorder,
        private val tracker: Tracker
) {
    private val logger = LoggerFactory.getLogger(CheckCustomerFederationStatus::class.java)

    /**
     * Records the flag under one property name with MoEngage and the user property recorder, and
     * sends it as the text true or false to the tracker.
     */
    private fun trackFederationStatus(isAccountFederated: Boolean) {
        MoEAnalyticsHelper.setAttribute(application, FEDERATION_INFO_PROPERTY, isAccountFederated)
        countlyPropertyUtil.recordUserProperty(FEDERATION_INFO_PROPERTY, isAccountFederated)

        tracker.getGlobalFlow()
                .startEvent("migration.federationStatus")
                .track(isAccountFederated.toString())
    }

    /**
     * The caller owns the returned Disposable.
     */
    operator fun invoke(): Disposable =
            api.isAccountFederated()
                    .compose(rxUtils.getAsyncSingleTransformer())
                    .map(CustomerInfoFederationResponse::federatedWithTbsAccount)
                    .subscribe({
                        trackFederationStatus(it)
                        customerFederationCache.setAccountFederated(it)
                        logger.info("Account federation status: $it} ")
                    }, {
                        logger.info("Failed to get federation status: {}", it.message)
                    })
}

private const val FEDERATION_INFO_PROPERTY = "federatedWithT-Login"
