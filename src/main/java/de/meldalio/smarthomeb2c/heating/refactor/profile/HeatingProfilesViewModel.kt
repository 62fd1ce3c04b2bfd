/*
 * Backs a heating-profiles screen by registering on an Otto bus at construction and reacting to
 * heating success events. Each event rebuilds one view state (mapped profiles, the active
 * profile's room items and a thermostat flag) and updates separate loading, name, heating-disabled
 * and no-thermostat LiveData. Activating a profile, turning heating on and deleting a profile go
 * through Rx calls whose subscriptions are collected in one composite disposable. Their callbacks
 * refresh state and post HeatingProfileAction values. Thermostat availability comes from the
 * remote control manager, and the heating-enabled flag comes from preferences, where a missing
 * entry counts as enabled. onCleared unregisters from the bus and disposes those subscriptions.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.squareup.otto.Bus

import de.meldalio.networking.enums.DeviceType
import de.meldalio.networking.enums.HomeState
import de.meldalio.smarthome.android.data.heating.CachedLorneVia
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
import de.meldalio.smarthomeb2c.commons.ui.inAppHelp.PopupHelper
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils

import rooms.HeatingRoomItem

import heatingdomain.GetLorneViaTargetTemperature
import heatingdomain.GetHeatingRooms
import heatingdomain.HeatingModeEditor

import profiledomain.DeleteHeatingProfile
import profiledomain.GetProfileType

import io.reactivex.disposables.CompositeDisposable

import com.squareup.otto.Subscribe

import org.slf4j.LoggerFactory

import heating.HeatingManager

import remote.RemoteControlManager

import profiles.HeatingProfile

import profilemapping.HeatingProfileViewModelMapper

class HeatingProfilesViewModel(
    private val heatingManager: HeatingManager,
    private val remoteControlManager: RemoteControlManager,
    private val preferencesProvider: PreferencesProvider,
    private val homePresence: HomePresence,
    private val heatingUtils: HeatingUtils,
    private val utils: Utils,
    private val heatingModeEditor: HeatingModeEditor,
    private val deleteHeatingProfile: DeleteHeatingProfile,
    private val bus: Bus,
    private val profileViewModelMapper: HeatingProfileViewModelMapper,
    private val getProfileType: GetProfileType,
    private val getHeatingRooms: GetHeatingRooms,
    private val getLorneViaTargetTemperature: GetLorneViaTargetTemperature
) : ViewModel() {

    /**
     * True while profiles are not yet ready to show; only refreshState writes it.
     */
    val loading = MutableLiveData<Boolean>()
    val activeProfileName = MutableLiveData<String>()
    val heatingDisabled = MutableLiveData<Boolean>()
    val noThermostats = MutableLiveData<Boolean>()

    /**
     * Created on first use, so onCleared creates an empty instance if no subscription was ever
     * added.
     */
    private val disposables by lazy { CompositeDisposable() }
    private val logger = LoggerFactory.getLogger(HeatingProfilesViewModel::class.java)
    /**
     * Seeded with an empty state so requireViewState can use !! safely. Every later write is a
     * copy of the current value, so updating one field keeps the others.
     */
    private val viewState = MutableLiveData<HeatingProfilesViewState>().apply {
        value = HeatingProfilesViewState(
            profiles = emptyList(),
            rooms = emptyList(),
            hasThermostats = false,
        )
    }
    private val actions = MutableLiveData<HeatingProfileAction>()

    private val requireViewState: HeatingProfilesViewState
        get() = viewState.value!!

    /**
     * The bus keeps these handlers until onCleared unregisters them. The first refresh runs right
     * after registration.
     */
    init {
        bus.register(this)
        refreshState()
    }

    /**
     * Only profiles and rooms are rebuilt here; loading, thermostat flags and the tip are left as
     * they are.
     */
    @Subscribe
    fun handleChangeHeatingProfileNameSuccessEvent(event: ChangeHeatingProfileNameSuccessEvent?) {
        refreshAll()
    }

    /**
     * Deletion, detail info, heating modes and created-profile events run the full refreshState,
     * which also re-evaluates loading, thermostat flags and the tip.
     */
    @Subscribe
    fun handleDeleteHeatingProfileSuccessEvent(event: DeleteHeatingProfileSuccessEvent?) {
        refreshState()
    }

    @Subscribe
    fun handleGetDetailInfoSuccessEvent(event: GetDetailInfoSuccessEvent?) {
        refreshState()
    }

    @Subscribe
    fun handleGetHeatingModesSuccessEvent(event: GetHeatingModesSuccessEvent?) {
        refreshState()
    }

    @Subscribe
    fun handleSetHeatingModeSuccessEvent(event: SetHeatingModeSuccessEvent?) {
        refreshAll()
    }

    @Subscribe
    fun handleSubmitCreatedProfileSuccessEvent(event: SubmitCreatedProfileSuccessEvent?) {
        refreshState()
    }

    /**
     * A trigger submission only remaps the profile list; rooms and flags stay unchanged.
     */
    @Subscribe
    fun handleSubmitTriggerSuccessEvent(event: SubmitTriggerSuccessEvent?) {
        updateProfiles()
    }

    @Subscribe
    fun handleUpdateDefaultTemperatureSuccessEvent(event: UpdateDefaultTemperatureSuccessEvent?) {
        refreshAll()
    }

    @Subscribe
    fun handleUpdateHeatingControlStatusSuccessEvent(event: UpdateHeatingControlStatusSuccessEvent?) {
        // Uses the same branch as refreshHeatingState, but also rebuilds profiles and rooms when
        // thermostats exist. Without thermostats, nothing else is refreshed.
        val thermostats = remoteControlManager.getDevices(DeviceType.THERMOSTAT)

        if (thermostats.isNotEmpty()) {
            val isHeatingDisabled = !preferencesProvider.getBoolean("pref_heating_enabled", true)
            heatingDisabled.value = isHeatingDisabled
            viewState.value = requireViewState.copy(hasThermostats = true)
            refreshAll()
        } else {
            // With no thermostats, the disabled flag is forced to false whatever the preference
            // says.
            heatingDisabled.value = false
            viewState.value = requireViewState.copy(hasThermostats = false)
        }
    }

    /**
     * Only room items and the active profile name change; the profile list is not remapped.
     */
    @Subscribe
    fun handleUpdateRoomTemperatureSuccessEvent(event: UpdateRoomTemperatureSuccessEvent?) {
        updateActiveProfileRooms()
    }

    /**
     * Delegates to the manager; the view state is not refreshed here.
     */
    fun resetProfiles() {
        heatingManager.resetHeatingProfiles()
    }

    // The active profile is switched back to the home-state mode before it is deleted; other profiles are deleted directly.
    fun onEditCancelled(profileId: String) {
        utils.analyticsTracker.trackEvent("edit_heating_profile:cancel")
        if (getProfileType.execute(profileId) == "activeProfile") {
            // applyHomeStateProfile passes profileId on to activateProfile. On success, that
            // profile is deleted; on failure, it is saved back as active.
            applyHomeStateProfile(profileId)
        } else {
            deleteProfile(profileId)
        }
    }

    private fun refreshState() {
        val thermostats = remoteControlManager.getDevices(DeviceType.THERMOSTAT)
        val isThermostatAvailable: Boolean = thermostats.isNotEmpty()
        val isHeatingProfilesLoaded: Boolean =
            preferencesProvider.getBoolean("pref_retrieved_detail_info_startup", false)

        // Content shows once startup detail info has been retrieved and either profiles exist or
        // there are no thermostats. Example: flag true, no profiles, one thermostat keeps loading
        // true until a later event refreshes.
        if (isHeatingProfilesLoaded && (heatingManager.heatingProfiles
                .isNotEmpty() || !isThermostatAvailable)
        ) {
            loading.value = false
            refreshAll()
        } else {
            loading.value = true
        }

        // Runs whatever the loading outcome, so thermostat flags stay current while loading.
        updateNoThermostats(isThermostatAvailable)

        refreshHeatingState()

        // The tip needs four things: the popup not yet shown, loading false (just set above),
        // heating enabled (missing counts as enabled) and at least one thermostat.
        if (!utils.popupHelper()
                .wasDisplayed(PopupHelper.PopupType.HEATING_PROFILE_TEMPERATURES) && loading.value == false &&
            preferencesProvider.getBoolean("pref_heating_enabled", true) && isThermostatAvailable
        ) {
            actions.value = HeatingProfileAction.HeatingProfileTemperaturesTip
        }
    }

    private fun updateActiveProfileRooms() {
        val activeProfile = heatingManager.activeHeatingProfile
        // With no active profile, or a null or empty id, the previous rooms and name remain.
        activeProfile?.let {
            val activeProfileId = it.id

            if (activeProfileId.isNullOrEmpty()) {
                // Non-local return from the inline let, which exits the whole method.
                return
            }

            // Each cached room becomes an item carrying its target temperature for the active
            // profile.
            val roomItems =
                getHeatingRooms
                    .execute()
                    .map { cachedLorneVia: CachedLorneVia ->
                        createRoomItem(cachedLorneVia, it.id)
                    }


            viewState.value = requireViewState.copy(rooms = roomItems)
            activeProfileName.value = heatingUtils.getProfileDisplayName(it.name)
        }
    }

    private fun deleteProfile(profileId: String) {
        // The subscription is kept so onCleared can dispose it. Both outcomes remap the profile
        // list.
        disposables.add(
            deleteHeatingProfile.execute(profileId).subscribe(
                {
                    onDeleteProfileSucceeded()
                },
                { throwable: Throwable ->
                    onDeleteProfileFailed(
                        throwable
                    )
                }
            )
        )
    }

    fun updateProfiles() {
        val profileList = heatingManager.heatingProfiles

        // Keeps the manager's order; an empty manager list yields an empty profile list.
        val profiles =
            profileList.map { profile -> profileViewModelMapper.map(profile) }

        viewState.value = requireViewState.copy(profiles = profiles)
    }

    fun openProfile(profileId: String) {
        // The default profile is not opened; a selection status is posted instead.
        when (getProfileType.execute(profileId)) {
            "defaultProfile" -> actions.value = HeatingProfileAction.Status.DefaultProfileSelected
            else -> actions.value = HeatingProfileAction.OpenProfile(profileId)
        }
    }

    fun activateProfile(activeHeatingProfileId: String, profileId: String?) {
        utils.analyticsTracker.trackEvent("heating:profile_activated")
        // The id is saved and profiles and rooms rebuilt before the mode request, so they refresh
        // once here and again on success. Example: cancelling an edit of active profile p1 while
        // at home saves AUTO; success deletes p1, and failure saves p1 as active again.
        saveActiveProfile(activeHeatingProfileId)
        val disposable =
            heatingModeEditor
                .setHeatingMode(activeHeatingProfileId)
                .subscribe(
                    {
                        onActiveProfileUpdated(profileId)
                    },
                    { throwable: Throwable ->
                        onActiveProfileUpdateError(
                            profileId,
                            throwable
                        )
                    }
                )
        disposables.add(disposable)
    }

    fun activateHeating() {
        // The enabled preference is written only after this request succeeds.
        val disposable = heatingModeEditor
            .setHeatingMode("ON")
            .subscribe(
                { onHeatingActivated() },
                { throwable: Throwable? -> onHeatingActivationError(throwable!!) }
            )
        disposables.add(disposable)
    }

    /**
     * Posts the failure status, then saves the given id as active, which also rebuilds profiles
     * and rooms.
     */
    private fun onActiveProfileUpdateFailed(e: Throwable, activeProfileId: String) {
        actions.value = HeatingProfileAction.Status.ActiveProfileUpdateFailed
        saveActiveProfile(activeProfileId)
        logger.debug("Update active heating profile failed", e)
    }

    /**
     * Null when the manager has no active profile.
     */
    fun getActiveProfile(): HeatingProfile? {
        return heatingManager.activeHeatingProfile
    }

    /**
     * Stops bus delivery and cancels pending Rx callbacks before the model is cleared.
     */
    override fun onCleared() {
        bus.unregister(this)
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Exposed as read-only LiveData; only this class posts actions.
     */
    fun getActions(): LiveData<HeatingProfileAction> {
        return actions
    }

    fun getViewState(): LiveData<HeatingProfilesViewState> {
        return viewState
    }

    /**
     * The list is remapped so it matches the manager after the failed delete.
     */
    private fun onDeleteProfileFailed(e: Throwable) {
        utils.errorReporter().recordException(e)
        logger.debug("Delete profile failed", e)
        actions.value = HeatingProfileAction.Status.DeleteProfileFailed
        updateProfiles()
    }

    private fun onDeleteProfileSucceeded() {
        logger.debug("Delete profile successful")
        // The list is remapped before the success action is posted.
        updateProfiles()
        actions.value = HeatingProfileAction.Success.DeleteProfileSucceeded

    }

    private fun updateNoThermostats(isThermostatAvailable: Boolean) {
        noThermostats.value = !isThermostatAvailable
    }

    /**
     * Same thermostat check as the control-status handler, without rebuilding profiles or rooms.
     */
    fun refreshHeatingState() {
        val heatingControls = remoteControlManager.getDevices(DeviceType.THERMOSTAT)
        if (heatingControls.isNotEmpty()) {
            val isHeatingDisabled = !preferencesProvider.getBoolean("pref_heating_enabled", true)
            heatingDisabled.value = isHeatingDisabled
            viewState.value = requireViewState.copy(hasThermostats = true)
        } else {
            heatingDisabled.value = false
            viewState.value = requireViewState.copy(hasThermostats = false)
        }
    }

    private fun onActiveProfileUpdated(profileId: String?) {
        // Refreshes before deleting, so the deleted profile stays listed until the delete callback
        // remaps the list.
        refreshAll()
        logger.debug("Successfully updated active heating profile")
        profileId?.let { deleteProfile(profileId) }
    }

    /**
     * A non-null profileId takes the path that restores that id as active.
     */
    private fun onActiveProfileUpdateError(profileId: String?, e: Throwable?) {
        // Failures with no profile to delete are reported and logged only.
        if (profileId != null) {
            onActiveProfileUpdateFailed(e!!, profileId)
        } else {
            actions.value = HeatingProfileAction.Status.ActiveProfileUpdateFailed
            logger.debug("Update active heating profile failed", e)
        }
    }

    private fun refreshAll() {
        // Profiles are rebuilt first, then the active profile's rooms and name.
        updateProfiles()
        updateActiveProfileRooms()
    }

    private fun onHeatingActivated() {
        // Stored before refreshHeatingState so it reads heating as enabled. The posted event also
        // reaches this model's own handler, which refreshes profiles and rooms.
        preferencesProvider.putBoolean("pref_heating_enabled", true)
        refreshHeatingState()
        bus.post(UpdateHeatingControlStatusSuccessEvent())
        logger.info("Heating activated successfully")
    }

    private fun onHeatingActivationError(throwable: Throwable) {
        // Only reported; no action is posted and state is unchanged.
        utils.errorReporter().recordError(throwable, "Error activating heating")
    }

    private fun applyHomeStateProfile(profileId: String) {
        // AWAY maps to "AWAY" and AT_HOME to "AUTO". Any other state is only logged, and the
        // profile is neither switched nor deleted.
        when (homePresence.homeState) {
            HomeState.AWAY -> activateProfile("AWAY", profileId)
            HomeState.AT_HOME -> activateProfile("AUTO", profileId)
            else -> logger.error("Unknown home state: " + homePresence.homeState)
        }
    }

    private fun saveActiveProfile(profileId: String) {
        heatingManager.saveActiveHeatingProfileId(profileId)
        refreshAll()
    }

    private fun createRoomItem(
        room: CachedLorneVia,
        activeProfileId: String
    ): HeatingRoomItem {
        val roomUuid = room.roomUuid
        // The target temperature is looked up per room for the given active profile id.
        val targetTemperature =
            getLorneViaTargetTemperature.execute(roomUuid, activeProfileId)
        return HeatingRoomItem(room.roomName, room.roomTemperature, targetTemperature)
    }
}
