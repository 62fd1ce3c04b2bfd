/*
 * Presents the tablet screen for editing a heating profile. It takes user actions from the view,
 * changes profiles and triggers through HeatingManager, and pushes room and trigger state back to
 * the view. ProfileSettings holds the shared selected profile id and editing flag, while the
 * presenter keeps its own profileId from startWithProfile and a newProfile flag from
 * setSelectedProfile. startWithProfile registers on the Otto bus so heating-mode load events can
 * refresh the triggers, and stop unregisters, clears the settings and reverts unsaved store
 * changes. Deletions run as Rx completables, and deleting the active profile first switches to the
 * AWAY or AUTO default that matches home presence.
 */
package de.meldalio.smarthomeb2c.heating.presenter;

import android.text.TextUtils;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.heating.CachedLorneVia;
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthome.android.event.success.heating.GetHeatingModesSuccessEvent;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils;
import de.meldalio.smarthomeb2c.heating.refactor.usecases.profile.NameValidationState;
import de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletView;

import com.squareup.otto.Subscribe;

import heatingmodes.HeatingModeEditor;

import heatingstore.HeatingManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import profiles.HeatingProfile;

import profilesettings.ProfileSettings;

import profileusecases.DefaultNameProvider;
import profileusecases.DeleteHeatingProfile;
import profileusecases.GetProfileType;
import profileusecases.NameValidator;
import profileusecases.ProfileDeleter;

public class HeatingControlTabletPresenterImpl extends
        BasePresenter<HeatingControlTabletView>
        implements HeatingControlTabletPresenter {

    private final static Logger logger = LoggerFactory.getLogger(HeatingControlTabletPresenterImpl.class);

    /**
     * Collects the subscriptions from the delete and switch completables.
     */
    private final CompositeDisposable disposables;
    private final HeatingManager heatingStore;
    private final ProfileDeleter profileDeleter;
    private final ProfileSettings profileSettings;
    private final Bus eventBus;
    private final DefaultNameProvider defaultNames;
    private final GetProfileType profileResolver;
    private final NameValidator nameValidator;
    private final HomePresence presence;
    private final DeleteHeatingProfile profileRemover;
    private final HeatingModeEditor defaultSwitcher;
    private final SentryHelper sentry;
    /**
     * Id passed to startWithProfile. buildRoomTriggersMap and createProfile read it, while most
     * other methods read profileSettings.getProfileId(), so the two ids can differ.
     */
    private String profileId;
    /**
     * True only after setSelectedProfile received "new_profile_id". saveProfile uses it to choose
     * create over save, and updateProfileView uses it to choose which id to resolve.
     */
    private boolean newProfile;

    public HeatingControlTabletPresenterImpl(HeatingManager heatingStore, ProfileDeleter profileDeleter, ProfileSettings profileSettings,
                                             HeatingUtils heatingUtils, Bus eventBus,
                                             DefaultNameProvider defaultNames, GetProfileType profileResolver,
                                             NameValidator nameValidator, HomePresence presence,
                                             DeleteHeatingProfile profileRemover, HeatingModeEditor defaultSwitcher,
                                             SentryHelper sentry) {
        this.disposables = new CompositeDisposable();
        this.heatingStore = heatingStore;
        this.profileDeleter = profileDeleter;
        this.profileSettings = profileSettings;
        this.eventBus = eventBus;
        this.defaultNames = defaultNames;
        this.profileResolver = profileResolver;
        this.nameValidator = nameValidator;
        this.presence = presence;
        this.profileRemover = profileRemover;
        this.defaultSwitcher = defaultSwitcher;
        this.sentry = sentry;
    }

    /**
     * The LinkedHashMap keeps the order of heatingStore.getRooms(). Each room maps to its triggers
     * in this.profileId.
     */
    private Map<CachedLorneVia, List<CachedHeatingTrigger>> buildRoomTriggersMap() {
        Map<CachedLorneVia, List<CachedHeatingTrigger>> roomTriggerMap = new LinkedHashMap<>();
        for (CachedLorneVia room : heatingStore.getRooms()) {
            List<CachedHeatingTrigger> triggers = heatingStore.getRoomTriggers(room.getRoomUuid(), profileId);
            roomTriggerMap.put(room, triggers);
        }
        return roomTriggerMap;
    }

    private void deleteProfile(String profileId) {
        // Closes the screen on success. Errors only reach Sentry, and the view is not told.
        Disposable profileDeleted = profileRemover.delete(profileId).subscribe(() -> onProfileDeleted(profileId), sentry::captureException);
        disposables.add(profileDeleted);
    }

    @NotNull
    private String getPresenceProfileName() {
        // Picks the default profile by presence: "AWAY" while away from home, otherwise "AUTO".
        return presence.isAway() ? "AWAY" : "AUTO";
    }

    private boolean allRoomTriggersInProfile(String selectedProfileId, String roomId) {
        // Compares counts only. For example, a room holding 3 of a profile's 3 triggers gives
        // true, and 2 of 5 gives false.
        return heatingStore.getRoomTriggers(roomId, selectedProfileId).size() == heatingStore.getProfileTriggers(selectedProfileId).size();
    }

    private void onProfileDeleted(String profileId) throws Exception {
        logger.debug("profile deleted {}", profileId);
        view().closeScreen();
    }

    private void onDeleteProfileError(String profileId, Throwable throwable) throws Exception {
        // The ids "AUTO" and "AWAY" get their own default-profile error message.
        boolean atLeastOneDefault = profileId.equals("AUTO") || profileId.equals("AWAY");
        if (atLeastOneDefault) {
            view().showDefaultProfileDeleteError();
        } else {
            view().showDeleteProfileError();
        }
    }

    private void onSwitchedToDefaultProfile(String presenceProfileName, String profileId) throws Exception {
        logger.debug("switching to default profile {}", presenceProfileName);
        deleteProfile(profileId);
    }

    private static void onSwitchError(Throwable throwable) throws Exception {
        logger.error("error switching", throwable);
    }

    private void switchToDefaultProfile(String profileId, String presenceProfileName) {
        // Switches to the default first and deletes the old profile only after that succeeds. On
        // failure the error is logged, the delete error is shown and the profile is kept.
        Disposable switchedToDefault = defaultSwitcher.switchToDefault(presenceProfileName)
                .subscribe(() -> onSwitchedToDefaultProfile(presenceProfileName, profileId),
                        throwable -> {
                            onSwitchError(throwable);
                            view().showDeleteProfileError();
                        });
        disposables.add(switchedToDefault);
    }

    private void updateEmptyState(String roomId) {
        // Sets two flags: whether the room has no triggers in the selected profile, and whether
        // the whole profile has none.
        boolean isEmptyProfile = heatingStore.getRoomTriggers(roomId, profileSettings.getProfileId()).isEmpty();
        view().setRoomEmptyVisible(isEmptyProfile);
        view().setProfileEmptyVisible(heatingStore.getProfileTriggers(profileSettings.getProfileId()).isEmpty());
    }

    private void deleteOrSwitchProfile(String profileId) {
        String profileType = profileResolver.getType(profileId);
        // A profile of type "activeProfile" is switched away from before it is deleted. Any other
        // type is deleted at once.
        if ("activeProfile".equals(profileType)) {
            switchToDefaultProfile(profileId, getPresenceProfileName());
        } else {
            deleteProfile(profileId);
        }
    }

    @Override
    public void saveProfile(String previousName, String newName, String profileId) {
        NameValidationState validationState = nameValidator.validate(newName);
        // An invalid name is rejected only when it differs from the previous name, so keeping the
        // old name always passes.
        if (NameValidationState.VALID != validationState && !previousName.equals(newName)) {
            view().showNameError(validationState.getErrorResourceId());
            return;
        }

        if (newProfile) {
            // A new profile is created with this.profileId, the id given to startWithProfile, not
            // the one in profileSettings.
            heatingStore.createProfile(newName, this.profileId);
        } else {
            // Renames only when the name changed, then saves the profile under the id from
            // profileSettings.
            if (!previousName.equals(newName)) {
                heatingStore.renameProfile(profileSettings.getProfileId(), newName);
            }
            heatingStore.saveProfile(profileSettings.getProfileId());
        }
        view().closeScreen();
    }

    @Override
    public void discardChanges() {
        // Clears the editing flag and selection and reverts the store's unsaved changes before
        // closing, the same reset that stop performs.
        profileSettings.setEditing(false);
        profileSettings.setProfileId(null);
        heatingStore.revertChanges();
        view().closeScreen();
    }

    @Override
    public void confirmDeleteProfile() {
        String profileId = profileSettings.getProfileId();
        // Uses ProfileDeleter rather than DeleteHeatingProfile. Failures go to
        // onDeleteProfileError so default profiles get their own message.
        disposables.add(
                profileDeleter.delete(profileId)
                        .subscribe(
                                view()::closeScreen,
                                throwable -> onDeleteProfileError(profileId, throwable))
        );
    }

    @Override
    public void startEditing() {
        profileSettings.setEditing(true);
    }

    @Override
    protected HeatingControlTabletView nullView() {
        return new HeatingControlTabletView.NullView();
    }

    /**
     * Removes the trigger and marks the profile as edited. When lastTrigger is true the profile
     * itself is deleted or switched away from. Otherwise the view reshows the remaining triggers
     * of that one room.
     */
    @Override
    public void deleteTrigger(CachedHeatingTrigger trigger, boolean lastTrigger, String profileId) {
        profileSettings.setEditing(true);
        logger.debug("deleting trigger {} from in profile {}", trigger.toString(), profileId);
        heatingStore.removeTrigger(trigger);


        if (lastTrigger) {
            deleteOrSwitchProfile(profileId);
        } else {
            final String roomId = trigger.getRoomId();
            // Double-brace initialisation: an anonymous ArrayList that holds only roomId.
            final List<String> roomIds = new ArrayList<String>() {{
                add(roomId);
            }};

            view().showTriggersOfRooms(roomIds, heatingStore.getRoomTriggers(roomId, profileId));
        }
    }

    @Override
    public void startWithProfile(String profileId) {
        this.profileId = profileId;
        eventBus.register(this);
    }

    @Override
    public void saveTriggers(String roomUuid, List<CachedHeatingTrigger> triggers) {
        heatingStore.setTriggers(roomUuid, triggers);
        profileSettings.setEditing(true);
    }

    @Override
    public void updateProfileView(String selectedProfileName, String previousName) {
        // While creating a profile, the type is resolved for the placeholder id "new_profile_id"
        // instead of a stored id.
        String id = newProfile ? "new_profile_id" : profileSettings.getProfileId();
        String profileType = profileResolver.getType(id);

        boolean isDefault = "defaultProfile".equals(profileType);
        // A null or empty name falls back to the provider's default name.
        if (selectedProfileName == null || selectedProfileName.isEmpty()) {
            selectedProfileName = defaultNames.getDefaultName();
        }
        view().showProfileName(selectedProfileName, isDefault);
        // The name can be edited only for a default profile or a new one.
        view().setNameEditable(isDefault || newProfile);
    }


    @Override
    public void setSelectedProfile(String profileId) {

        // The newProfile flag is reset on every call. An empty id becomes "AUTO". "new_profile_id"
        // turns on newProfile and editing and is replaced by the store's default profile id, or by
        // "AUTO" when the store has none.
        newProfile = false;
        if (TextUtils.isEmpty(profileId)) {
            profileId = "AUTO";
        } else if ("new_profile_id".equals(profileId)) {
            newProfile = true;
            profileSettings.setEditing(true);
            HeatingProfile defaultProfile = heatingStore.getDefaultProfile();

            if (defaultProfile != null) {
                profileId = defaultProfile.getId();
            } else {
                profileId = "AUTO";
            }
        }

        // The stored and shown id is always the resolved one, never the "new_profile_id"
        // placeholder.
        profileSettings.setProfileId(profileId);
        view().showSelectedProfile(profileId);
    }

    @Override
    public void onRoomSelectionRequested() {

        final ArrayList<CachedLorneVia> rooms = heatingStore.getRooms();

        // With fewer than two rooms, for example one or none, no selection is offered.
        if (rooms.size() < 2) {
            view().showNoRoomChoice();
        } else {
            view().showRoomSelection(rooms);
        }
    }

    @Override
    public void checkRoomSelection(String selectedRoom) {
        if (allRoomTriggersInProfile(profileSettings.getProfileId(), selectedRoom)) {
            view().showRoomFullyConfigured();
        } else {
            view().showRoomNotFullyConfigured();
        }
    }

    @Override
    public void saveTrigger(int numTrigger, ArrayList<Integer> workingDays, String roomId) {
        profileSettings.setEditing(true);
        heatingStore.saveTrigger(numTrigger, workingDays, roomId, profileSettings.getProfileId());
        // Redraws the triggers of all rooms after saving.
        view().updateRoomTriggers(buildRoomTriggersMap(), true);
    }

    @Override
    public void refreshTriggers(String roomId, List<CachedHeatingTrigger> triggers) {
        // Unlike saveTriggers, this does not set the editing flag. It only refreshes the
        // empty-state flags.
        heatingStore.setTriggers(roomId, triggers);
        updateEmptyState(roomId);
    }

    @Override
    public void onCloseRequested() {
        // Unsaved edits ask for confirmation before the screen closes.
        if (profileSettings.isEditing()) {
            view().showDiscardConfirmation();
        } else {
            view().closeScreen();
        }
    }

    @Override
    public void showRoomTriggers() {
        view().showRoomTriggers(buildRoomTriggersMap());
    }

    @Override
    public void onRoomAdded(String roomId) {
        // The new room starts with no triggers. saveTriggers also marks the profile as edited, and
        // the view then shows the added room, all rooms, the new room's empty list and the empty
        // flags.
        final List<CachedHeatingTrigger> emptyList = new ArrayList<>();
        final List<String> singleRoomList = new ArrayList<String>() {{
            add(roomId);
        }};
        saveTriggers(roomId, emptyList);
        view().showRoomAdded();
        view().showRoomTriggers(buildRoomTriggersMap());
        view().showTriggersOfRooms(singleRoomList, emptyList);
        updateEmptyState(roomId);
    }

    @Subscribe
    public void handleGetHeatingModesSuccessEvent(GetHeatingModesSuccessEvent event) {
        if (!profileSettings.isEditing()) {
            heatingStore.revertChanges();
            view().updateRoomTriggers(buildRoomTriggersMap(), true);
        }
        view().showEditMode(profileSettings.isEditing());
    }

    @Override
    public void stop() {
        // Undoes startWithProfile and drops any unsaved edits.
        eventBus.unregister(this);
        profileSettings.setEditing(false);
        profileSettings.setProfileId(null);
        heatingStore.revertChanges();
    }

    @Override
    public void stopEditing() {
        profileSettings.setEditing(false);
    }

    @Override
    public void onDefaultTemperatureEdited(CachedHeatingTrigger input, String defaultTemperature) {
        input.setDefaultTemperature(defaultTemperature);
        // The level is looked up from the temperature string and stored as text.
        input.setLevel(String.valueOf(heatingStore.getLevelFor(defaultTemperature)));
    }

    @Override
    public void onTriggerDeleteRequested(CachedHeatingTrigger trigger, String profileId) {
        final String roomId = trigger.getRoomId();
        final List<CachedHeatingTrigger> roomTriggers = heatingStore.getRoomTriggers(roomId, profileId);

        // The count covers the whole profile. A size of 1 means this is its only trigger.
        boolean isLastTrigger = heatingStore.getProfileTriggers(profileId).size() == 1;

        if (isLastTrigger) {
            logger.debug("last trigger from profile {}", profileId);
            String profileType = profileResolver.getType(profileId);
            boolean isDefaultProfile = "defaultProfile".equals(profileType);
            if (isDefaultProfile) {
                view().showDefaultProfileDeleteError();
            } else {
                view().confirmLastProfileTriggerDelete(trigger);
            }
        } else {
            boolean isLastInRoom = roomTriggers.size() == 1;
            if (isLastInRoom) {
                logger.debug("last trigger from room {}", roomId);
                view().showLastRoomTriggerWarning(trigger);
            } else {
                deleteTrigger(trigger, false, profileId);
            }
        }
    }

    @Override
    public void checkRoomEmpty(String roomId) {
        final String profileId = profileSettings.getProfileId();
        List<CachedHeatingTrigger> triggers = heatingStore.getRoomTriggers(roomId, profileId);
        // A null list counts as empty too. The error is shown, and the empty flags are refreshed
        // either way.
        boolean isEmpty = (triggers == null) || (triggers.size() == 0);
        if (isEmpty) {
            view().showRoomEmptyError();
        }

        updateEmptyState(roomId);
    }

    @Override
    public void saveRoomTriggers(String roomId, ArrayList<String> triggers) {
        profileSettings.setEditing(true);
        // Replaces the room's triggers in the selected profile and redraws all rooms.
        heatingStore.saveRoomTriggers(roomId, profileSettings.getProfileId(), triggers);
        view().updateRoomTriggers(buildRoomTriggersMap(), true);
    }
}
