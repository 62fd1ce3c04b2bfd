/*
 * Reads the beta-customer flag that BetaStatusUpdater stores, treating an unset preference as
 * false.
 */
package app.di.storage

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class BetaCustomerChecker(
    private val preferencesProvider: PreferencesProvider
) {

    fun isBetaCustomer(): Boolean = preferencesProvider.getBoolean("pref_is_beta_customer", false)
}
