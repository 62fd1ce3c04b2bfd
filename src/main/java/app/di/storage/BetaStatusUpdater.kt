/*
 * Refreshes the stored beta-customer flag in the background. It fetches customer info on the IO
 * scheduler, decides from the testPrograms array, and writes the result under
 * "pref_is_beta_customer", where BetaCustomerChecker reads it. The Lazy dependencies are only
 * resolved when that work runs.
 */
package app.di.storage

import android.annotation.SuppressLint
import app.core.ErrorConsumer
import io.reactivex.schedulers.Schedulers
import de.meldalio.networking.MobileClient
import de.meldalio.smarthomeb2c.commons.business.api.CustomerInfoApi2
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import io.reactivex.Observable

class BetaStatusUpdater(
    private val preferencesProvider: PreferencesProvider,
    private val httpRequestManager: dagger.Lazy<CustomerInfoApi2>,
    private val mobileClient: dagger.Lazy<MobileClient>,
    private val sentryHelper: dagger.Lazy<SentryHelper>,
) {

    // A customer enrolled in at least one test program counts as a beta customer.
    private fun hasTestPrograms(): Boolean {
        // Any exception, for example a failed request, is reported to Sentry and returns false, so
        // a failed fetch also stores false.
        return try {
            val customerInfo = httpRequestManager.get().fetchCustomerInfo()
            if (customerInfo.has("testPrograms")) {
                customerInfo.getAsJsonArray("testPrograms").size() > 0
            } else {
                false
            }
        } catch (e: Exception) {
            sentryHelper.get().captureExceptionWithMessage(e, "Failed to get clientID")
            false
        }
    }

    /**
     * The returned subscription is not kept, and the unused-result lint check is suppressed for
     * that.
     */
    @SuppressLint("CheckResult")
    fun updateBetaStatus() {
        Observable.fromCallable { hasTestPrograms() }
            .subscribeOn(Schedulers.io())
            .subscribe({ isBetaCustomer ->
                preferencesProvider.putBoolean("pref_is_beta_customer", isBetaCustomer)
                // There is no observeOn, so the preference write and this breadcrumb run on the IO
                // thread.
                sentryHelper.get().addBreadcrumb(mobileClient.get().gatewayId)
            }, ErrorConsumer())
    }
}
