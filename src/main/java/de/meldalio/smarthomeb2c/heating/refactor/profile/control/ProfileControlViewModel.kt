/*
 * Drives a heating-profile editing screen: it creates or loads a profile, renames and deletes it,
 * clears a room's week of triggers, and reports results on two LiveData streams. One-off outcomes
 * such as errors and successes go to viewState as ProfileControlState, while screen content such
 * as the profile, room list, loading and top-bar icons goes to profileNameState as
 * ProfileControlState2. initialize must run first, since it sets the profileId and profileName
 * that later calls read; until then room actions do nothing because profileId is null. Rx work is
 * collected in one CompositeDisposable, and the Otto bus registration made in init is undone in
 * onCleared.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile.control

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.heating.profile2.CreateHeatingProfile
import app.heating.profile2.DeleteHeatingProfileUseCase
import app.heating.profile2.HeatingProfileTypeResolver
import app.heating.profile2.NewProfileNameGenerator
import app.heating.profile2.ProfileNameValidationResult
import app.heating.profile2.ProfileNameValidator
import app.heating.profile2.RenameHeatingProfile
import app.heating.submit.HeatingPopEvents
import app.heating.submit.HeatingTriggerSubmitter
import app.heating.submit.RoomTriggerEmptyChecker
import app.heating.submit.RoomTriggerMatcher
import app.heating3.ThermostatRoomProvider
import com.squareup.otto.Subscribe
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.event.success.UpdateDefaultTemperatureSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.GetHeatingModesSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.UpdateHeatingControlStatusSuccessEvent
import de.meldalio.smarthome.android.event.success.heating.UpdateRoomInfoSuccessEvent
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlState.ProfileNameError
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlState.ProfileSuccess
import io.reactivex.disposables.CompositeDisposable
import org.slf4j.LoggerFactory

class ProfileControlViewModel(
    private val eventBus: Bus,
    private val getHeatingRooms: ThermostatRoomProvider,
    private val checkProfileDeletion: DeleteHeatingProfileUseCase,
    private val heatingProfileNameGenerator: NewProfileNameGenerator,
    private val createNewHeatingProfile: CreateHeatingProfile,
    private val updateHeatingProfileName: RenameHeatingProfile,
    private val sentryHelper: SentryHelper,
    private val submitHeatingTriggers: HeatingTriggerSubmitter,
    private val heatingProfileNameValidator: ProfileNameValidator,
    private val getProfileType: HeatingProfileTypeResolver,
    private val lastTriggerDeleted: HeatingPopEvents,
    private val lastWeekWithTriggers: RoomTriggerMatcher,
    private val checkIfRoomIsEmpty: RoomTriggerEmptyChecker,
) : ViewModel() {

    private val logger = LoggerFactory.getLogger(ProfileControlViewModel::class.java)

    /**
     * Collects every Rx subscription so that onCleared can cancel any still running with one
     * dispose call.
     */
    private val disposables = CompositeDisposable()
    /**
     * Screen-content stream; each HeatingProfileState posted here is rebuilt from the current
     * profileId, profileName and a freshly read room list.
     */
    private val profileNameState = MutableLiveData<ProfileControlState2>()
    private val viewState = MutableLiveData<ProfileControlState>()

    /**
     * Set by initialize and replaced by the new id after a profile is created; while null, room
     * actions are ignored.
     */
    private var profileId: String? = null
    /**
     * Last confirmed name: onProfileNameChanged compares input against it, and it changes only
     * after a rename succeeds.
     */
    private var profileName: String? = null

    /**
     * Last position passed to onRoomChecked, starting at 0, so that a heating-modes event can
     * recheck the same room.
     */
    private var roomPosition: Int = 0

    init {
        // Registration lets the @Subscribe handlers below receive bus events; onCleared
        // unregisters.
        eventBus.register(this)
    }

    /**
     * Falls back to a generated name when none or an empty one is given, so createProfile always
     * gets a name; for example, null or "" yields nextProfileName(), while "Winter" is returned
     * unchanged.
     */
    private fun resolveProfileName(profileName: String?): String {
        return if (profileName.isNullOrEmpty())
            heatingProfileNameGenerator.nextProfileName()
        else profileName!!
    }

    private fun fetchProfileType(): String {
        return getProfileType.resolveType(profileId)
    }

    private fun getRoomIdAt(roomPosition: Int): String {
        // Any exception while reading the room, such as a position past the end of the list or a
        // null roomUuid, yields "", which onRoomChecked treats as no valid room.
        return try {
            getHeatingRooms.collectThermostatRooms()[roomPosition].roomUuid!!
        } catch (roomIdException: Exception) {
            ""
        }
    }

    private fun getRoomNameAt(roomPosition: Int): String {
        // Reads the room list again on each call; the position refers to the same list order that
        // getRoomIdAt indexes.
        return getHeatingRooms.collectThermostatRooms()[roomPosition].roomName
    }

    private fun onCreateProfileError(throwable: Throwable) {
        logger.debug("error creating profile", throwable)
        sentryHelper.captureException(throwable)
        // Emitted after logging and reporting, so the view only learns that creation failed, not
        // why.
        viewState.setValue(ProfileNameError.CreateProfileError)
    }

    private fun onProfileCreated(newProfileId: String, profileName: String) {
        logger.debug("success creating profile {}", newProfileId)
        // The new id must be stored before the state is built, so that fetchProfileType resolves
        // the created profile rather than the placeholder id.
        profileId = newProfileId
        profileNameState.setValue(
            ProfileControlState2.HeatingProfileState(
                profileId,
                profileName,
                getHeatingRooms.collectThermostatRooms(),
                fetchProfileType()
            )
        )
        // Set after the content state, so the new profile state is already in place when
        // ProfileCreated is delivered.
        viewState.setValue(ProfileSuccess.ProfileCreated)
    }

    private fun handleDeleteProfileError(throwable: Throwable) {
        logger.debug("Error deleting profile", throwable)
        sentryHelper.captureException(throwable)
        // A profile whose type is "defaultProfile" gets its own error case; any other failure maps
        // to ProfileDeleteError.
        val error =
            if (isDefaultProfile()) ProfileNameError.DefaultProfileDeleteError
            else ProfileNameError.ProfileDeleteError
        viewState.setValue(error)
    }

    private fun onProfileDeleted() {
        viewState.setValue(ProfileSuccess.ProfileDeleted)
        logger.debug("Profile deleted Successfully")
    }

    private fun handleDeleteWeekError(throwable: Throwable) {
        viewState.setValue(ProfileNameError.WeekDeleteError)
        sentryHelper.captureException(throwable)
        logger.debug("Error deleting week", throwable)
    }

    private fun onWeekDeleted() {
        viewState.setValue(ProfileSuccess.WeekDeleted)
        logger.debug("Deleted week successfully")
    }

    private fun handleUpdateNameError(throwable: Throwable) {
        sentryHelper.captureException(throwable)
        logger.debug("Error updating the profile name", throwable)
        // Every rename failure is mapped to PLUGIN_ERROR, so the view handles it through the same
        // ProfileNameErrorState path as validator results.
        viewState.setValue(ProfileNameError.ProfileNameErrorState(ProfileNameValidationResult.PLUGIN_ERROR))
    }

    private fun onProfileNameUpdated() {
        logger.debug("Successfully updated the profile name")
        // Empty is the same value onProfileNameChanged posts when the input equals the stored
        // name.
        profileNameState.setValue(ProfileControlState2.Empty)
    }

    @SuppressLint("CheckResult")
    private fun subscribeToLastTriggerDeleted() {
        // Moves pop-screen emissions onto the main thread, because LiveData.setValue must be
        // called there.
        disposables.add(lastTriggerDeleted.popScreenSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ popKey ->
                if (popKey != null && popKey == 2) {
                    profileNameState.setValue(ProfileControlState2.Closed)
                }
            }, { throwable ->
                logger.debug("Error while deleting last trigger")
                // Errors are reported but not rethrown; after onError the subscription ends and no
                // further keys are received.
                sentryHelper.captureException(throwable)
            }))
    }

    // View State LiveData for observing the information state

    fun getViewState() = viewState as LiveData<ProfileControlState>

    // Name state LiveData for emitting new name and profile

    fun getNameState() = profileNameState as LiveData<ProfileControlState2>

    // Check whether the current profile is the default profile

    private fun isDefaultProfile() =
        "defaultProfile" == fetchProfileType()

    // Delete the week of the given room

    private fun deleteWeek(roomId: String) {
        // Submits an empty trigger list for just this room under the current profile; success is
        // reported as WeekDeleted and failure as WeekDeleteError.
        disposables.add(
            submitHeatingTriggers.submit(
                profileId, listOf(roomId), emptyList()
            ).subscribe({ onWeekDeleted() }, { throwable -> handleDeleteWeekError(throwable) })
        )
    }

    // Create a new profile with the given name

    private fun createProfile(profileName: String) {
        // Loading is posted before the request starts and is replaced by HeatingProfileState on
        // success; on failure only viewState receives CreateProfileError.
        profileNameState.setValue(ProfileControlState2.Loading)
        disposables.add(
            createNewHeatingProfile.createProfile(profileName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { createdProfileId -> onProfileCreated(createdProfileId, profileName) },
                    { error -> onCreateProfileError(error) })
        )
    }

    fun onRoomSelected(roomPosition: Int) {
        // An unreadable position gives "", which is still passed on to the matcher and to
        // deleteWeek.
        val roomId = getRoomIdAt(roomPosition)
        // Nothing happens before initialize has set a profile id.
        profileId?.apply {
            // If the matcher reports that this room matches all triggers, RoomSelectionConflict is
            // emitted instead of deleting the week.
            if (lastWeekWithTriggers.matchesAllTriggers(this, roomId)) {
                viewState.setValue(ProfileControlState.RoomSelectionConflict)
            } else {
                deleteWeek(roomId)
            }
        }
    }

    fun onProfileNameChanged(inputProfileName: String) {
        // Input equal to the stored name posts Empty; any difference, including when profileName
        // is still null, emits ProfileNameChanged.
        if (inputProfileName == profileName) {
            profileNameState.setValue(ProfileControlState2.Empty)
        } else {
            viewState.setValue(ProfileControlState.ProfileNameChanged)
        }
    }

    fun initialize(profileId: String?, initialProfileName: String?) {
        val newProfileName = resolveProfileName(initialProfileName)
        this.profileId = profileId
        this.profileName = newProfileName
        // Both null and the literal "new_profile_id" mean a profile must be created first; any
        // other id is treated as existing and its state is posted at once.
        if ("new_profile_id" == profileId || profileId == null) {
            createProfile(newProfileName)
        } else {
            postProfileState(newProfileName)
        }
        // subscribing for last trigger delete event
        subscribeToLastTriggerDeleted()
    }

    private fun postProfileState(profileName: String?) {
        profileNameState.setValue(
            ProfileControlState2.HeatingProfileState(
                profileId,
                profileName,
                getHeatingRooms.collectThermostatRooms(),
                fetchProfileType()
            )
        )
    }

    fun openRoomDetails(roomPosition: Int) {
        // Room name and id come from two separate reads of the room list at the same position.
        profileNameState.setValue(
            ProfileControlState2.ShowCopyRoomFragmentState(
                getRoomNameAt(roomPosition), getRoomIdAt(roomPosition), profileId
            )
        )
    }

    fun onRoomChecked(roomPosition: Int) {
        // Stored even when profileId is null, so that a later GetHeatingModesSuccessEvent rechecks
        // this position.
        this.roomPosition = roomPosition
        profileId?.let { profileId ->
            val roomId = getRoomIdAt(roomPosition)
            // An empty id from getRoomIdAt disables the top-bar icons.
            if (TextUtils.isEmpty(roomId)) {
                profileNameState.setValue(ProfileControlState2.TopBarIconsViewState(false))
            } else {
                // Icons are enabled only when the room has triggers in this profile; for example,
                // hasNoRoomTriggers returning true gives TopBarIconsViewState(false).
                val roomTriggerExists =
                    !checkIfRoomIsEmpty.hasNoRoomTriggers(
                        profileId, roomId
                    )
                profileNameState.setValue(ProfileControlState2.TopBarIconsViewState(roomTriggerExists))
            }
        }
    }

    fun updateProfileName(newProfileName: String) {
        // Validation runs first, and only a VALID result reaches the rename call.
        val profileNameError = heatingProfileNameValidator.validateName(newProfileName)
        if (ProfileNameValidationResult.VALID == profileNameError) {
            disposables.add(updateHeatingProfileName.renameProfile(newProfileName, profileId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // profileName is replaced only after the rename succeeds, so after a failed
                    // rename, input is still compared against the old name.
                    profileName = newProfileName
                    onProfileNameUpdated()
                }, { error ->
                    handleUpdateNameError(error)
                }))

        } else {
            // Any result other than VALID is forwarded unchanged inside ProfileNameErrorState.
            viewState.setValue(ProfileNameError.ProfileNameErrorState(profileNameError))
        }
    }

    // Event bus subscribers

    @Subscribe
    fun handleGetHeatingModesSuccessEvent(event: GetHeatingModesSuccessEvent) {
        // Refreshes the top-bar icons for the last checked room, or position 0 if no room was
        // checked.
        onRoomChecked(roomPosition)
    }

    @Subscribe
    fun handleUpdateDefaultTemperatureEvent(event: UpdateDefaultTemperatureSuccessEvent) {
        // Rebuilds the full profile state from the current fields and a fresh room list; the two
        // handlers below do the same for their events.
        profileNameState.setValue(
            ProfileControlState2.HeatingProfileState(
                profileId,
                profileName,
                getHeatingRooms.collectThermostatRooms(),
                fetchProfileType()
            )
        )
    }

    @Subscribe
    fun handleUpdateHeatingControlStatusEvent(event: UpdateHeatingControlStatusSuccessEvent) {
        profileNameState.setValue(
            ProfileControlState2.HeatingProfileState(
                profileId,
                profileName,
                getHeatingRooms.collectThermostatRooms(),
                fetchProfileType()
            )
        )
    }

    @Subscribe
    fun handleUpdateRoomInfoSuccessEvent(event: UpdateRoomInfoSuccessEvent) {
        profileNameState.setValue(
            ProfileControlState2.HeatingProfileState(
                profileId,
                profileName,
                getHeatingRooms.collectThermostatRooms(),
                fetchProfileType()
            )
        )
    }

    override fun onCleared() {
        // Disposing keeps pending Rx callbacks from setting LiveData after the ViewModel is
        // cleared; unregistering stops bus events from reaching it.
        disposables.dispose()
        eventBus.unregister(this)
        super.onCleared()
    }

    fun deleteProfile() {
        // Deletes the profile with the current profileId; success emits ProfileDeleted, and on
        // failure handleDeleteProfileError chooses the error case.
        disposables.add(checkProfileDeletion.deleteProfile(this.profileId)
            .subscribe({ onProfileDeleted() }, { throwable ->
                handleDeleteProfileError(
                    throwable
                )
            })
        )
    }
}
