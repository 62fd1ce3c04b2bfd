/*
 * Implements every AlarmView2 method with an empty body, so calls made through it change nothing
 * and keep no state; it can be passed wherever an AlarmView2 is required but nothing should be
 * shown.
 */
package app.alarm2

import com.squareup.otto.Bus
import alarm.AlarmProfileManager
import app.alarm3.AlarmSystemPresenter
import app.alarm4.AlarmOverviewAdapter
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class EmptyAlarmView : AlarmView2 {

    /**
     * Keeps none of the passed collaborators, so no bus registration or manager access happens
     * through this view.
     */
    override fun initialize(profileName: String, manager: AlarmSystemManager, bus: Bus, preferencesProvider: PreferencesProvider, homeAwayConfiguration: AlarmProfileManager) {}

    override fun setErrorVisible(isVisible: Boolean) {}

    override fun showSelectedProfile(selectedProfile: String) {}

    override fun setProgressVisible(isVisible: Boolean) {}

    override fun setActivateVisible(isVisible: Boolean) {}

    override fun setConfiguredState(isConfigured: Boolean) {}

    override fun setDeactivateVisible(isVisible: Boolean) {}

    override fun setSecondaryActionsVisible(isVisible: Boolean) {}

    override fun showPrinoTiaDevices(prinoTiaDevices: List<AlarmOverviewAdapter.PrinoTiaDevice>) {}

    override fun showArmingState(state: AlarmSystemPresenter.AlarmState) {}

    override fun showAwayProfile(isAwayProfile: Boolean) {}

    override fun showAlarmCountdown(state: AlarmSystemPresenter.AlarmState) {}

    override fun setRelevantVisibility(isVisible: Boolean, hasRelevantDevices: Boolean) {}

    override fun setConfigurationMessage(isConfigured: Boolean) {}

    /**
     * Does nothing, since this view never holds anything to reset.
     */
    override fun clearAlarmView() {}

}
