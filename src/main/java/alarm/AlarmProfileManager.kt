/*
 * Tracks whether the present and away alarm profiles are set up, and exposes a loading flag as
 * LiveData. configureProfile and deleteProfile both go through updateProfileConfiguration. That
 * method writes the flag both to preferences and to an in-memory DashboardInfoConfiguration, then
 * clears loading. The in-memory object starts with both flags false and is never filled from
 * preferences. Until a profile is configured or deleted, it can therefore differ from
 * isAwayConfigured and isPresentConfigured.
 */
package alarm

import androidx.lifecycle.MutableLiveData
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class AlarmProfileManager(
    private val preferencesProvider: PreferencesProvider
) {
    private val loadingState = MutableLiveData(false)
    private val profileConfiguration = DashboardInfoConfiguration()

    init {
        // Loading starts as true and stays true until a recognised profile is saved.
        setLoading(true)
    }

    private fun saveProfileConfigured(isAwayProfile: Boolean, configured: Boolean) {
        if (isAwayProfile) {
            preferencesProvider.putBoolean("alarm_system_profile_away_configured", configured)
        } else {
            preferencesProvider.putBoolean("alarm_system_profile_present_configured", configured)
        }
        // postValue may be called off the main thread; observers receive only the latest posted
        // value.
        setLoading(false)
    }

    /**
     * Only "PRESENT" and "AWAY" match. Any other name changes nothing and leaves loading as it
     * was. Configuring stores true and deleting stores false.
     */
    private fun updateProfileConfiguration(profileName: String, isDeleting: Boolean) {
        val isHomeProfile = profileName == "PRESENT"
        val isAwayProfile = profileName == "AWAY"
        val isConfigured = !isDeleting

        if (isHomeProfile) {
            profileConfiguration.setHomeConfigured(isConfigured)
            saveProfileConfigured(false, isConfigured)
        }

        if (isAwayProfile) {
            profileConfiguration.setAwayConfigured(isConfigured)
            saveProfileConfigured(true, isConfigured)
        }
    }

    fun configureProfile(profileName: String) {
        updateProfileConfiguration(profileName, isDeleting = false)
    }

    fun deleteProfile(profileName: String) {
        updateProfileConfiguration(profileName, isDeleting = true)
    }

    fun getAwayProfileName(): String = "AWAY"

    fun getPresentProfileName(): String = "PRESENT"

    fun getProfileConfiguration(): DashboardInfoConfiguration = profileConfiguration

    fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    /**
     * Reads the persisted flag, which is false when it was never saved.
     */
    fun isAwayConfigured(): Boolean {
        return preferencesProvider.getBoolean("alarm_system_profile_away_configured", false)
    }

    fun isPresentConfigured(): Boolean {
        return preferencesProvider.getBoolean("alarm_system_profile_present_configured", false)
    }

    fun setLoading(loading: Boolean) {
        loadingState.postValue(loading)
    }

    data class DashboardInfoConfiguration(
        private var isAwayConfigured: Boolean = false,
        private var isHomeConfigured: Boolean = false
    ) {
        fun isAwayConfigured() = isAwayConfigured

        fun isHomeConfigured() = isHomeConfigured

        fun setAwayConfigured(configured: Boolean) {
            isAwayConfigured = configured
        }

        fun setHomeConfigured(configured: Boolean) {
            isHomeConfigured = configured
        }
    }
}
