/*
 * Retrofit endpoints for customer details, license status by partner ID and federation status.
 * Each returns a Single that emits one parsed response or an error.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface CustomerInfoApi {
    @GET("/services/customer/self?mode=detail")
    fun getCustomerInfo(): Single<CustomerInfo>

    @GET("/services/customer/license-status")
    fun getCustomerLicense(@Query("partnerId") partnerId: String): Single<LicenseResult>

    @GET("/services/customer/account-federation")
    fun isAccountFederated(): Single<CustomerInfoFederationResponse>
}
