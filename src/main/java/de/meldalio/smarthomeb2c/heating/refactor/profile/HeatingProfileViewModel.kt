/*
 * Holds the heating profile screen's state and keeps it in step with thermostats, stored
 * preferences, the profile manager and success events from the Otto bus. The init block registers
 * on the bus and runs a first refresh, and onCleared unregisters and disposes every pending Rx
 * subscription. Profile activation and deletion run as Rx calls whose callbacks update LiveData:
 * the profile list and rooms go into one HeatingProfilesState, and prompt or dialog outcomes go
 * through profileAction. Each state update copies the current value with `!!`, so it relies on the
 * initial non-null value set at construction.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.devicemenu.DeviceRepository
import app.heating.HeatingProfileManager
import app.heating.data.LorneVia
import app.heating.injection.HeatingProfilesState
import app.heating.profile.ProfileViewModelMapper
import app.heating.profile2.HeatingProfileRemover
import app.heating.profile2.HeatingProfileTypeResolver
import app.heating3.HeatingLevelFormatter
import app.heating3.HeatingProfileActivator
import app.heating3.ThermostatRoomProvider
import com.squareup.otto.Subscribe
import app.heating.data.HeatingProfile2
import ui.helppopup.HelpPopupController

import com.squareup.otto.Bus

import de.meldalio.networking.enums.DeviceType
import de.meldalio.networking.enums.HomeState
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent
import de.meldalio.smarthome.android.event.success.SubmitCreatedProfileSuccessEvent
import de.meldalio.smarthome.android.event.success.SubmitTriggerSuccessEvent
import de.meldalio.smarthome.android.event.success.UpdateDefaultTemperatureSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.ChangeHeatingProfileNameSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.DeleteHeatingProfileSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.GetHeatingModesSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.SetHeatingModeSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.UpdateHeatingControlStatusSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.UpdateRoomTemperatureSuccessEvent
import de.meldalio.smarthomeb2c.arrival.HomePresence
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils

import io.reactivex.disposables.CompositeDisposable

import lornevia.LorneViaDetails

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HeatingProfileViewModel(
        private val heatingManager: HeatingProfileManager,
        private val remoteControlManager: DeviceRepository,
        private val preferencesProvider: PreferencesProvider,
        private val homePresence: HomePresence,
        private val heatingUtils: HeatingUtils,
        private val utils: Utils,
        private val heatingModeEditor: HeatingProfileActivator,
        private val deleteHeatingProfile: HeatingProfileRemover,
        private val bus: Bus,
        private val profileViewModelMapper: ProfileViewModelMapper,
        private val getProfileType: HeatingProfileTypeResolver,
        private val getHeatingRooms: ThermostatRoomProvider,
        private val getLorneViaTargetTemperature: HeatingLevelFormatter
) : ViewModel() {

    /**
     * Set only by refreshThermostats: true when the startup detail info has not been retrieved
     * yet, or when thermostats exist but no heating profiles do.
     */
    private val needsSetup = MutableLiveData<Boolean>()
    val needsSetupLiveData: MutableLiveData<Boolean>
        get() = needsSetup

    private val activeProfileName = MutableLiveData<String>()
    val activeProfileNameLiveData: MutableLiveData<String>
        get() = activeProfileName

    /**
     * True only while at least one thermostat exists and pref_heating_enabled is false; with no
     * thermostats it is forced to false.
     */
    private val heatingOff = MutableLiveData<Boolean>()
    val heatingOffLiveData: MutableLiveData<Boolean>
        get() = heatingOff

    private val noThermostats = MutableLiveData<Boolean>()
    val noThermostatsLiveData: MutableLiveData<Boolean>
        get() = noThermostats

    /**
     * Created on first use and disposed in onCleared, which cancels activation and deletion calls
     * still running so their callbacks no longer write LiveData.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    private val logger: Logger = LoggerFactory.getLogger(HeatingProfileViewModel::class.java)
    /**
     * Starts with two empty lists and false so that every `state.value!!.copy(...)` has a non-null
     * value to copy, including the refresh run from init.
     */
    private val state = MutableLiveData<HeatingProfilesState>().apply {
        value = HeatingProfilesState(emptyList(), emptyList(), false)
    }

    /**
     * Carries one-shot UI outcomes: loading, delete prompt, idle, error, confirm and no prompt.
     */
    private val profileAction: MutableLiveData<ProfilePromptState> = MutableLiveData()

    val profileActionLiveData: LiveData<ProfilePromptState>
        get() = profileAction

    fun getActiveHeatingProfile(): HeatingProfile2? {
        return heatingManager.activeProfile
    }

    /**
     * A type of "defaultProfile" gives LoadingState; any other resolved type, whatever it is,
     * gives a delete prompt for that id.
     */
    fun selectProfile(profileId: String) {
        profileAction.value = when (getProfileType.resolveType(profileId)) {
            "defaultProfile" -> ProfilePromptState.ProfileUiState.LoadingState
            else -> ProfilePromptState.DeleteProfilePromptState(profileId)
        }
    }

    /**
     * Only the thermostat flag and heatingOff change here; profiles and rooms are left as they
     * are.
     */
    fun updateHeatingEnabledState() {
        val rcs = remoteControlManager.getDevicesByType(DeviceType.THERMOSTAT)
        if (rcs.isNotEmpty()) {
            val isHeatingEnabled = preferencesProvider.getBoolean("pref_heating_enabled", true)
            val isHeatingDisabled = !isHeatingEnabled
            heatingOff.value = isHeatingDisabled
            state.value = state.value!!.copy(hasThermostats = true)
        } else {
            heatingOff.value = false
            state.value = state.value!!.copy(hasThermostats = false)
        }
    }

    /**
     * Replaces only the profiles field, leaving rooms and hasThermostats untouched.
     */
    fun refreshProfiles() {
        val profiles = heatingManager.getHeatingProfiles().map {
            profileViewModelMapper.toViewModel(it)
        }
        state.value = state.value!!.copy(profiles = profiles)
    }

    /**
     * Selects the profile locally before the remote call, so the UI shows the change at once. On
     * success it refreshes and, if given, deletes profileToBeDeleted. On failure it reselects
     * profileToBeDeleted, or the previous profile if none was given. Example: cancelling an edit
     * of active profile "p1" while at home calls activateProfile("AUTO", "p1"); success deletes
     * "p1", failure reselects "p1".
     */
    fun activateProfile(activeHeatingProfileId: String, profileToBeDeleted: String?) {
        utils.analyticsTracker.trackEvent("heating:profile_activated")
        // Read before setActiveProfile changes the manager's active profile; reading it afterwards
        // would give the new id.
        val previousProfileId = heatingManager.activeProfile?.id
        setActiveProfile(activeHeatingProfileId)
        val disposable = heatingModeEditor.activateProfile(activeHeatingProfileId).subscribe(
                {
                    refreshAll()
                    logger.debug("Successfully updated active heating profile")
                    if (profileToBeDeleted != null) {
                        deleteProfile(profileToBeDeleted)
                    }
                },
                {
                    // On failure the local selection goes back to the profile that was active
                    // before the switch.
                    val restoreProfileId = profileToBeDeleted ?: previousProfileId
                    if (restoreProfileId != null) {
                        onUpdateActiveProfileError(it, restoreProfileId)
                    } else {
                        // With no profile to restore, only the prompt is reset and the local
                        // selection stays on the failed profile.
                        profileAction.value = ProfilePromptState.ProfileUiState.IdleState
                        logger.debug("Update active heating profile failed", it)
                    }
                }
        )
        disposables.add(disposable)
    }

    /**
     * The preference is written only after the remote "ON" activation succeeds; on failure the
     * error is reported and no state or preference changes.
     */
    fun activateHeating() {
        val disposable = heatingModeEditor.activateProfile("ON").subscribe(
                {
                    preferencesProvider.putBoolean("pref_heating_enabled", true)
                    updateHeatingEnabledState()
                    // This view model subscribes to this event itself, so its handler below also
                    // runs and refreshes profiles and rooms when thermostats exist.
                    bus.post(UpdateHeatingControlStatusSuccessEvent())
                    logger.info("Heating activated successfully")
                },
                {
                    utils.sentryHelper.captureExceptionWithMessage(it, "Error activating heating")
                }
        )
        disposables.add(disposable)
    }

    private fun onUpdateActiveProfileError(throwable: Throwable, activeProfileId: String) {
        // Idle is set first, then the reselect refreshes profiles and rooms.
        profileAction.value = ProfilePromptState.ProfileUiState.IdleState
        // Reselects the previously active profile, putting the local selection back after the
        // failed switch.
        setActiveProfile(activeProfileId)
        logger.debug("Update active heating profile failed", throwable)
    }

    /**
     * Name, mode and default-temperature changes refresh profiles and rooms. Deletions, detail
     * info, mode lists and created profiles go through refreshThermostats, which refreshes them
     * only when setup is not needed.
     */
    @Subscribe
    fun handleChangeHeatingProfileNameSuccessEvent(event: ChangeHeatingProfileNameSuccessEvent?) {
        refreshAll()
    }

    @Subscribe
    fun handleDeleteHeatingProfileSuccessEvent(event: DeleteHeatingProfileSuccessEvent?) {
        refreshThermostats()
    }

    @Subscribe
    fun handleGetDetailInfoSuccessEvent(event: GetDetailInfoSuccessEvent?) {
        refreshThermostats()
    }

    @Subscribe
    fun handleGetHeatingModesSuccessEvent(event: GetHeatingModesSuccessEvent?) {
        refreshThermostats()
    }

    @Subscribe
    fun handleSetHeatingModeSuccessEvent(event: SetHeatingModeSuccessEvent?) {
        refreshAll()
    }

    @Subscribe
    fun handleSubmitCreatedProfileSuccessEvent(event: SubmitCreatedProfileSuccessEvent?) {
        refreshThermostats()
    }

    /**
     * Only the profile list is rebuilt; rooms keep their previous target temperatures.
     */
    @Subscribe
    fun handleSubmitTriggerSuccessEvent(event: SubmitTriggerSuccessEvent?) {
        refreshProfiles()
    }

    @Subscribe
    fun handleUpdateDefaultTemperatureSuccessEvent(event: UpdateDefaultTemperatureSuccessEvent?) {
        refreshAll()
    }

    /**
     * Does the same as updateHeatingEnabledState and, when thermostats exist, also refreshes
     * profiles and rooms.
     */
    @Subscribe
    fun handleUpdateHeatingControlStatusSuccessEvent(event: UpdateHeatingControlStatusSuccessEvent?) {
        val rcs = remoteControlManager.getDevicesByType(DeviceType.THERMOSTAT)
        if (rcs.isNotEmpty()) {
            val isHeatingEnabled = preferencesProvider.getBoolean("pref_heating_enabled", true)
            val isHeatingOff = !isHeatingEnabled
            heatingOff.value = isHeatingOff
            state.value = state.value!!.copy(hasThermostats = true)
            refreshAll()
        } else {
            heatingOff.value = false
            state.value = state.value!!.copy(hasThermostats = false)
        }
    }

    /**
     * Room temperatures are rebuilt from the cached rooms; the profile list is not touched.
     */
    @Subscribe
    fun handleUpdateRoomTemperatureSuccessEvent(event: UpdateRoomTemperatureSuccessEvent?) {
        updateRoomsFromCache()
    }

    /**
     * Only clears triggers in the manager; no LiveData is updated.
     */
    fun refreshHeatingData() {
        heatingManager.clearTriggers()
    }

    /**
     * Properties initialize in declaration order, so this block must stay below state and the
     * other LiveData fields; moved above them, refreshThermostats would find state still null.
     */
    init {
        bus.register(this)
        refreshThermostats()
    }

    /**
     * Unregistering stops bus events from reaching a cleared view model.
     */
    override fun onCleared() {
        bus.unregister(this)
        disposables.dispose()
        super.onCleared()
    }

    fun cancelEditProfile(profileId: String) {
        utils.analyticsTracker.trackEvent("edit_heating_profile:cancel")
        // For the active profile, deleting it directly would leave nothing active, so the code
        // first switches to a home-state profile and deletes only after that succeeds.
        if (getProfileType.resolveType(profileId) == "activeProfile") {
            deactivateToHomeMode(profileId)
        } else {
            deleteProfile(profileId)
        }
    }

    private fun deactivateToHomeMode(profileToBeDeleted: String) {
        // AWAY maps to "AWAY" and AT_HOME to "AUTO"; any other state only logs an error, and the
        // profile is neither switched nor deleted.
        when (homePresence.homeState) {
            HomeState.AWAY -> activateProfile("AWAY", profileToBeDeleted)
            HomeState.AT_HOME -> activateProfile("AUTO", profileToBeDeleted)
            else -> logger.error("Unknown home state: " + homePresence.homeState)
        }

    }

    private fun deleteProfile(profileId: String) {
        val disposable = deleteHeatingProfile.remove(profileId)
                .subscribe(
                        {
                            onDeleteProfileSuccess()
                        },
                        {
                            onDeleteProfileError(it)
                        }
                )
        disposables.add(disposable)
    }

    /**
     * The profile list is refreshed even on failure so it matches the manager again.
     */
    private fun onDeleteProfileError(t: Throwable) {
        utils.sentryHelper.captureException(t)
        logger.debug("Delete profile failed", t)
        profileAction.value = ProfilePromptState.ProfileUiState.ErrorState
        refreshProfiles()
    }

    /**
     * Profiles are refreshed before ConfirmAction is posted.
     */
    private fun onDeleteProfileSuccess() {
        logger.debug("Delete profile successful")
        refreshProfiles()
        profileAction.value = ProfilePromptState.ProfileDialogAction.ConfirmAction
    }

    private fun setActiveProfile(profileId: String) {
        heatingManager.selectProfile(profileId)
        refreshAll()
    }

    /**
     * Example: if detail info was retrieved, with 0 profiles and 1 thermostat shouldShowSetup is
     * true, so setup is shown and nothing refreshes. With 2 profiles, needsSetup is false and
     * refreshAll runs. With 0 profiles and no thermostats, shouldShowSetup is false as well.
     */
    private fun refreshThermostats() {
        val list = remoteControlManager.getDevicesByType(DeviceType.THERMOSTAT)
        val hasThermostat = list.isNotEmpty()
        val isSyncNeeded = preferencesProvider.getBoolean("pref_retrieved_detail_info_startup", false).not()
        val shouldShowSetup = (heatingManager.heatingProfiles.size > 0 || hasThermostat.not()).not()
        if (isSyncNeeded || shouldShowSetup) {
            needsSetup.value = true
        } else {
            needsSetup.value = false
            refreshAll()
        }
        updateNoThermostatsFlag(hasThermostat)
        updateHeatingEnabledState()
        // The variable holds whether the heating profile temperatures help topic was already
        // displayed.
        val isTemperatureExperimentEnabled = utils.sceneUtils.wasDisplayed(HelpPopupController.HelpTopic.HEATING_PROFILE_TEMPERATURES)
        val shouldNotDisplayTemperatureExperiment = isTemperatureExperimentEnabled.not()
        // Reads the value just set above, so it is true exactly when the else branch ran.
        val shallCheckToEnableHeating = needsSetup.value == false
        val shouldHeatingBeEnabled = preferencesProvider.getBoolean("pref_heating_enabled", true)
        // NoPromptState is posted only when the temperature help topic is off, setup is not needed,
        // heating is enabled (default true) and a thermostat exists; otherwise the current prompt
        // is left as it was.
        if (shouldNotDisplayTemperatureExperiment && shallCheckToEnableHeating && shouldHeatingBeEnabled) {
            if (hasThermostat) {
                profileAction.value = ProfilePromptState.NoPromptState
            }
        }
    }

    private fun updateNoThermostatsFlag(hasThermostat: Boolean) {
        noThermostats.value = hasThermostat.not()
    }

    /**
     * Leaves rooms and the profile name unchanged when there is no active profile or its id is
     * null or empty, because target temperatures are looked up per profile id.
     */
    private fun updateRoomsFromCache() {
        val activeProfile = heatingManager.getActiveProfile() ?: return
        val activeProfileId = activeProfile.id
        if (activeProfileId.isNullOrEmpty()) {
            return
        }
        val rooms = getHeatingRooms.collectThermostatRooms().map { room ->
            room.toRoomState(activeProfileId)
        }
        state.value = state.value!!.copy(rooms = rooms)
        activeProfileName.value = heatingUtils.localizeMode(activeProfile.name)
    }

    /**
     * The current temperature is copied from the room, while the target is the formatter's text
     * for this room's uuid under the given profile.
     */
    private fun LorneVia.toRoomState(profileId: String): LorneViaDetails {
        val roomTemperatureLabelValue = getLorneViaTargetTemperature.getLevelText(roomUuid, profileId)
        return LorneViaDetails(
                roomName = roomName,
                roomCurrentTemperature = roomTemperature,
                roomTargetTemperature = roomTemperatureLabelValue
        )
    }

    /**
     * Profiles are rebuilt before rooms; each step replaces only its own field of state.
     */
    private fun refreshAll() {
        refreshProfiles()
        updateRoomsFromCache()
    }

    /**
     * Exposed as read-only LiveData so only this class changes the state.
     */
    val stateLiveData: LiveData<HeatingProfilesState>
        get() = state
}
