/*
 * Declares the contract a screen implements so a presenter can drive an alarm-system display. One
 * initialize call hands over the collaborators, and each remaining method pushes a single piece of
 * state, such as a visibility flag, the selected profile, the arming state or the device list.
 */
package app.alarm2

import com.squareup.otto.Bus
import alarm.AlarmProfileManager
import app.alarm3.AlarmSystemPresenter
import app.alarm4.AlarmOverviewAdapter
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.commons.mvp.MvpView
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

interface AlarmView2 : MvpView {
    fun initialize(profileName: String, manager: AlarmSystemManager, bus: Bus, preferencesProvider: PreferencesProvider, homeAwayConfiguration: AlarmProfileManager)

    fun setErrorVisible(isVisible: Boolean)
    fun showSelectedProfile(selectedProfile: String)
    fun setProgressVisible(isVisible: Boolean)
    fun setActivateVisible(isVisible: Boolean)
    fun setConfiguredState(isConfigured: Boolean)
    fun setDeactivateVisible(isVisible: Boolean)
    fun setSecondaryActionsVisible(isVisible: Boolean)
    fun showPrinoTiaDevices(prinoTiaDevices: List<AlarmOverviewAdapter.PrinoTiaDevice>)
    fun showArmingState(state: AlarmSystemPresenter.AlarmState)
    fun showAwayProfile(isAwayProfile: Boolean)
    fun showAlarmCountdown(state: AlarmSystemPresenter.AlarmState)
    /**
     * Takes both flags in one call, so an implementation can combine overall visibility with
     * whether any relevant devices exist.
     */
    fun setRelevantVisibility(isVisible: Boolean, hasRelevantDevices: Boolean)
    fun setConfigurationMessage(isConfigured: Boolean)
    fun clearAlarmView()

}
