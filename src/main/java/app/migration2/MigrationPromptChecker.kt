/*
 * Decides whether to show a migration dialog by comparing a stored last-shown date with a date
 * from a feature flag, both parsed as dd.MM.yyyy. The result is also gated on the account not
 * being federated. Both dates are read once when the object is built, so markDialogShown updates
 * the preference but not the value that this instance's shouldShowDialog compares against.
 */
package app.migration2

import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import org.joda.time.format.DateTimeFormat
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MigrationPromptChecker(
    featureFlags: FeatureFlags,
    private val preferencesProvider: PreferencesProvider,
    private val customerFederationCache: CustomerFederationCache,
) {

    private val logger: Logger = LoggerFactory.getLogger(MigrationPromptChecker::class.java)

    private val savedLastShownDate = preferencesProvider.getString(
        LAST_TIME_SHOWN_PREF_KEY, null
    )
    private val lastShownDateFlag: String = featureFlags.getString(LAST_TIME_SHOWN_FEATURE_FLAGS_KEY)

    /**
     * True only when the cache reports false; both null and true give false, so an unknown
     * federation state hides the dialog.
     */
    private fun isAccountNotFederated(): Boolean =
        customerFederationCache.isAccountFederated?.let { !it } ?: false

    /**
     * Stores the date from the feature flag as the last shown date. The dialog is shown again
     * only once the feature flag date is later than the stored one.
     */
    fun markDialogShown() {
        preferencesProvider.putString(LAST_TIME_SHOWN_PREF_KEY, lastShownDateFlag)
    }

    fun shouldShowDialog(): Boolean {
        val dateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy")
        val acceptanceDateTime = savedLastShownDate
        if (acceptanceDateTime == null) {
            // Nothing stored yet: show the dialog only for non-federated accounts.
            return isAccountNotFederated()
        }

        return try {
            val currentDate = dateTimeFormatter.parseDateTime(acceptanceDateTime)
            val targetDate = dateTimeFormatter.parseDateTime(lastShownDateFlag)
            // isAfter is strict: a flag date one day after the saved date can show the dialog, but
            // the same day cannot.
            val isAfterTargetDate = targetDate.isAfter(currentDate)
            if (isAfterTargetDate) {
                isAccountNotFederated()
            } else false
        } catch (e: Exception) {
            // A saved or flag value not in dd.MM.yyyy form lands here and hides the dialog.
            logger.info("Failed do parse date time {}", e.message)
            false
        }
    }

    companion object {
        private const val LAST_TIME_SHOWN_PREF_KEY = "migration.last.shown.date"
        private const val LAST_TIME_SHOWN_FEATURE_FLAGS_KEY =
            "Migration.TLogin.dialog.lastShown.date"

    }
}
