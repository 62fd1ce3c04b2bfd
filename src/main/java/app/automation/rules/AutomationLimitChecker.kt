package app.automation.rules

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability
import app.automations.AutomationRegistry

/**
 * Checks whether the current automation count has reached the system limit.
 *
 * The limit is fetched from [PreferencesProvider] under the key `"pref_freemium_max_rules"`,
 * with a default fallback of `-1`. Freemium rules only apply if [FreemiumAvailability] confirms support.
 */
class AutomationLimitChecker(
    private val preferencesProvider: PreferencesProvider,
    private val automationsCache: AutomationRegistry,
    private val freemiumAvailability: FreemiumAvailability
) {
    fun isLimitReached(): Boolean {
        // The fallback of -1 means any count, including zero, is at or above the limit when the
        // preference is unset.
        val maxAutomations = preferencesProvider.getInt("pref_freemium_max_rules", -1)
        val freemiumEnabled = freemiumAvailability.isFreemiumEnabled()
        // The count comparison alone is not enough; the limit only counts as reached while
        // freemium is enabled. Example: max 5, 5 cached automations, freemium off gives false.
        val isOverLimit = automationsCache.getAutomations().size >= maxAutomations
                && freemiumEnabled
        return isOverLimit
    }
}
