/*
 * Reads and writes one boolean flag under the key OnDemandLogging.enabled, and reads an unset flag
 * as false.
 */
package app.logging2

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class OnDemandLoggingPreference(private val preferencesProvider: PreferencesProvider)
{
    fun isEnabled(): Boolean
    {
        return preferencesProvider.getBoolean("OnDemandLogging.enabled", false)
    }

    fun setEnabled(value: Boolean)
    {
        preferencesProvider.putBoolean("OnDemandLogging.enabled", value)
    }
}
