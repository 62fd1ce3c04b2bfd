package de.meldalio.smarthomeb2c.commons.util

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class AnalyticsCohortAssigner(private val preferences: PreferencesProvider) {

    /**
     * Cohort is a number between 0 and 999, assigned once and kept in the preferences.
     * It will stay the same for each user.
     */
    fun isInCohort(percentage: Double): Boolean {
        // A stored value of -1 means no cohort yet. The first call draws one and saves it.
        var cohort = preferences.getInt("analytics.cohort", -1)
        if (-1 == cohort) {
            cohort = (0..999).random()
            preferences.putInt("analytics.cohort", cohort)
        }
        CommonsLogger.getLogger().info("Analytics cohort: $cohort")
        // Dividing by 10 turns the cohort into a percentage, e.g. cohort 125 gives 12.5, which is
        // in for 20.0 but not for 10.0.
        return (cohort / 10.0) < percentage
    }
}
