/*
 * Checks the license status for a partner first and loads customer info only when no license is
 * booked. An existing license ends the stream with AlreadyBookedLicenseException.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

import io.reactivex.Single
import org.slf4j.LoggerFactory

class CheckCustomerProduct(private val api: CustomerInfoApi) {
    private val logger = LoggerFactory.getLogger(CheckCustomerProduct::class.java)

    fun getCustomerId(partnerId: String): Single<CustomerInfo> =
            api.getCustomerLicense(partnerId)
                    .doOnError { logger.error("Couldn't check customer product", it) }
                    .map { it.hasLicense }
                    .flatMap {
                        logger.debug("CheckCustomerProduct - hasLicense = $it")
                        // Only errors from the license check are logged above. Failures of the
                        // info request pass through unlogged.
                        if (it) Single.error(AlreadyBookedLicenseException()) else api.getCustomerInfo()
                    }
                    .flatMap { Single.just(it) }


}
