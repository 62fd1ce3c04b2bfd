/*
 * Drives the heating-profile settings screen by keeping the profile being edited in the shared
 * DeviceState and editing its triggers room by room through HeatingProfileManager, pushing each
 * result to ProfileSettingsScreen. In DeviceState the title holds the id of that profile and the
 * visible flag marks unsaved changes. register must run first, to store the room id and subscribe
 * to the Otto bus; release undoes that, disposes pending Rx work and clears the shared state and
 * cached triggers. Deletes run through Rx use cases, and a profile resolved as "activeProfile" is
 * deleted only after AWAY or AUTO has been activated.
 */
package app.heating2;

import android.text.TextUtils;

import com.squareup.otto.Subscribe;

import app.heating.HeatingProfileManager;
import app.heating3.HeatingProfileActivator;
import app.heating.data.HeatingProfile2;
import app.heating.data.LorneVia;
import app.heating.profile2.DeleteHeatingProfileUseCase;
import app.heating.profile2.HeatingProfileRemover;
import app.heating.profile2.HeatingProfileTypeResolver;
import app.heating.profile2.NewProfileNameGenerator;
import app.heating.profile2.ProfileNameValidationResult;
import app.heating.profile2.ProfileNameValidator;
import app.heating.view.ProfileSettingsScreen;
import app.device5.DeviceState;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthome.android.event.success.heating.GetHeatingModesSuccessEvent;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AnalyticsTracker;
import de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.squareup.otto.Bus;

public class ProfileSettingsPresenter extends BasePresenter<ProfileSettingsScreen> implements HeatingControlTabletPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(ProfileSettingsPresenter.class);
    /**
     * Set by register; passed as the second argument of getTriggers when the room map is built,
     * and to saveProfileAsNew.
     */
    private String roomId;
    /**
     * Set by loadProfile for "new_profile_id"; while true, saveProfileName saves a new profile and
     * prepareProfileName keeps the name editable.
     */
    private boolean creatingNewProfile;

    private final HeatingProfileManager heatingData;
    /**
     * Shared editing state: the title is the id of the profile on screen, and the visible flag
     * means unsaved changes exist.
     */
    private final DeviceState profileState;
    private final AnalyticsTracker preferences;
    private final Bus eventBus;
    private final NewProfileNameGenerator defaultNameProvider;
    private final HeatingProfileTypeResolver profileTypeResolver;
    private final ProfileNameValidator profileNameValidator;
    private final HomePresence homePresence;
    private final HeatingProfileRemover profileDeleter;
    private final HeatingProfileActivator profileSwitcher;
    private final SentryHelper sentryHelper;
    /**
     * Collects the delete and switch subscriptions so that release can dispose them and no
     * callback reaches the screen afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final DeleteHeatingProfileUseCase profileStore;

    public ProfileSettingsPresenter(final HeatingProfileManager heatingData,
                                    final DeleteHeatingProfileUseCase profileStore,
                                    final DeviceState profileState,
                                    final AnalyticsTracker preferences,
                                    final Bus eventBus,
                                    final NewProfileNameGenerator defaultNameProvider,
                                    final HeatingProfileTypeResolver profileTypeResolver,
                                    final ProfileNameValidator profileNameValidator,
                                    final HomePresence homePresence,
                                    final HeatingProfileRemover profileDeleter,
                                    final HeatingProfileActivator profileSwitcher,
                                    final SentryHelper sentryHelper) {
        this.heatingData = heatingData;
        this.profileStore = profileStore;
        this.profileState = profileState;
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.defaultNameProvider = defaultNameProvider;
        this.profileTypeResolver = profileTypeResolver;
        this.profileNameValidator = profileNameValidator;
        this.homePresence = homePresence;
        this.profileDeleter = profileDeleter;
        this.profileSwitcher = profileSwitcher;
        this.sentryHelper = sentryHelper;
    }

    @Override
    public void register(final String roomId) {
        this.roomId = roomId;
        eventBus.register(this);
    }

    /**
     * An "activeProfile" is replaced first: AWAY or AUTO is activated, and the delete runs in that
     * switch's success callback. Any other profile is deleted at once.
     */
    private void deleteOrSwitchProfile(final String profileId) {
        if("activeProfile".equals(profileTypeResolver.resolveType(profileId)))
            switchToDefaultProfile(profileId, getPresenceMode());
        else
            deleteProfile(profileId);
    }

    /**
     * Builds one entry per thermostat room, each holding that room's triggers. The LinkedHashMap
     * keeps the rooms in the order getThermostatRooms returns them, so the screen lists them the
     * same way each time.
     */
    private Map<LorneVia, List<CachedHeatingTrigger>> buildProfileTriggerMap() {

        final Map<LorneVia, List<CachedHeatingTrigger>> profileTriggerMap = new LinkedHashMap<>();
        for (final LorneVia currentRoom : heatingData.getThermostatRooms()) {
            final List<CachedHeatingTrigger> cachedHeatingTriggers = heatingData.getTriggers(currentRoom.getRoomUuid(), roomId);
            profileTriggerMap.put(currentRoom, cachedHeatingTriggers);
        }

        return profileTriggerMap;
    }

    private void deleteProfile(final String profileId) {
        // On success the screen closes; errors are only reported to Sentry, so the screen stays
        // open.
        final Disposable disposable = profileDeleter.remove(profileId).subscribe(() -> onProfileDeleted(profileId), sentryHelper::captureException);
        disposables.add(disposable);
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, leaving first asks whether to discard them; otherwise the screen
        // closes at once.
        if(profileState.isVisible()) {
            view().showDiscardDialog();
        } else {
            view().close();
        }
    }

    @NotNull
    private String getPresenceMode() {
        // The result is used as the id of the default profile to activate: "AWAY" while nobody is
        // home, "AUTO" otherwise.
        boolean awayMode = homePresence.isAway();
        final String presenceMode = awayMode ? "AWAY" : "AUTO";
        return presenceMode;
    }

    /**
     * Compares counts only. With 3 triggers in the room out of 3 in the profile it returns true,
     * and checkRoomDeletion asks to delete all of them; with 3 out of 5 it returns false.
     */
    private boolean allTriggersInRoom(final String profileId, final String roomUuid) {
        final int triggersInRoom = heatingData.getTriggers(roomUuid, profileId).size();
        final int allProfileTriggers = heatingData.getAllTriggers(profileId).size();
        return triggersInRoom == allProfileTriggers;
    }

    private void onProfileDeleted(final String profileId) throws Exception {
        LOG.debug("profile deleted {}", profileId);
        view().close();
    }

    private void onProfileError(final String profileId, final Throwable throwable) throws Exception {
        // The default profiles AUTO and AWAY get the default-profile hint; any other id gets the
        // generic delete error.
        if(profileId.equals("AUTO") || profileId.equals("AWAY")) {
            view().showDefaultProfileHint();
        } else {
            view().showDeleteError();
        }
    }

    private void onDefaultProfileSwitched(final String presenceMode, final String profileId) throws Exception {
        LOG.debug("switching to default profile {}", presenceMode);
        // Deletion runs only after the switch to the default profile has succeeded. If the switch
        // fails, the error is logged and the delete error shown.
        deleteProfile(profileId);
    }

    private static void onSwitchError(final Throwable throwable) throws Exception {
        LOG.error("error switching", throwable);
    }

    private void switchToDefaultProfile(final String profileId, final String presenceMode) {
        // Both outcomes are tracked in disposables. On failure no delete is attempted and the
        // screen shows the delete error.
        final Disposable disposable = profileSwitcher.activateProfile(presenceMode).subscribe(() -> onDefaultProfileSwitched(presenceMode, profileId), e -> {
            onSwitchError(e);
            view().showDeleteError();
        });
        disposables.add(disposable);
    }

    @Override
    public void checkRoomTriggers(final String roomUuid) {
        // The no-triggers hint appears only for a null or empty list, but the empty-room flags are
        // refreshed in every case.
        final String profileId = profileState.getTitle();
        final List<CachedHeatingTrigger> triggers = heatingData.getTriggers(roomUuid, profileId);
        if (triggers == null || triggers.size() == 0) {
            view().showNoTriggers();
        }
        updateEmptyState(roomUuid);
    }

    @Override
    public void markChanged() {
        // Once this is set, back shows the discard dialog and a heating-modes event no longer
        // overwrites the edits.
        profileState.setVisible(true);
    }

    @Override
    public void loadProfile(String id) {
        // A null or empty id loads AUTO. "new_profile_id" turns on new-profile mode and marks
        // changes, then copies the active profile, or AUTO when none is active. Any other id loads
        // as given. Example: "new_profile_id" with active profile "p1" stores title "p1".
        if(!TextUtils.isEmpty(id)) {
            if ("new_profile_id".equals(id)) {
                creatingNewProfile = true;
                profileState.setVisible(true);
                // a new profile starts from the currently active one
                final HeatingProfile2 currentlyActiveProfile = heatingData.getActiveProfile();
                if (currentlyActiveProfile != null) {
                    id = currentlyActiveProfile.getId();
                } else {
                    id = "AUTO";
                }
            }
        } else {
            id = "AUTO";
        }
        profileState.setTitle(id);
        view().showProfile(id);
    }

    @Override
    public void resetChanges() {
        profileState.setVisible(false);
    }

    @Override
    public void selectCopyTargets() {
        final ArrayList<LorneVia> rooms = heatingData.getThermostatRooms();
        // Copying needs a source room plus at least one target, so fewer than two thermostat rooms
        // shows a hint instead.
        if(rooms.size() < 2) {
            view().showNotEnoughRooms();
        } else {
            view().showCopyTargets(rooms);
        }
    }

    @Override
    public void copyTriggers(final String roomUuid, final ArrayList<String> targetRooms) {
        // Marks the change, copies this room's triggers in the title profile to each target room,
        // then redraws the whole room map.
        profileState.setVisible(true);
        heatingData.copyTriggersToProfiles(roomUuid, profileState.getTitle(), targetRooms);
        view().showProfileTriggers(buildProfileTriggerMap(), true);
    }

    @Override
    public void discardChanges() {
        // Clears the flag, the title and the cached triggers before closing, so none of the edits
        // or the profile id stay in the shared state.
        profileState.setVisible(false);
        profileState.setTitle(null);
        heatingData.clearTriggers();
        view().close();
    }

    @Override
    public void saveProfileName(final String oldName, final String newName, final String roomUuid) {
        ProfileNameValidationResult validationResult = profileNameValidator.validateName(newName);

        // An unchanged name passes even when the validator rejects it. A new profile is saved
        // under the room id; otherwise a rename happens only if the name differs, followed by the
        // deleteProfile call on the title. An invalid name shows its error resource and leaves the
        // screen open.
        if (ProfileNameValidationResult.VALID == validationResult || oldName.equals(newName)) {
            if (creatingNewProfile) {
                heatingData.saveProfileAsNew(newName, roomId);
            } else {
                if (!oldName.equals(newName)) {
                    heatingData.changeProfileName(profileState.getTitle(), newName);
                }
                heatingData.deleteProfile(profileState.getTitle());
            }
            view().close();
        } else {
            view().showNameError(validationResult.getErrorResourceId());
        }
    }

    @Override
    public void refreshRooms() {
        view().updateRooms(buildProfileTriggerMap());
    }

    /**
     * Without unsaved changes, the cached triggers are cleared and the map is redrawn from fresh
     * data; with pending edits they are kept. Either way the screen is told whether changes are
     * pending.
     */
    @Subscribe
    public void handleGetHeatingModesSuccessEvent(final GetHeatingModesSuccessEvent event) {
        if(!profileState.isVisible()) {
            heatingData.clearTriggers();
            view().showProfileTriggers(buildProfileTriggerMap(), true);
        }
        view().setChangesPending(profileState.isVisible());
    }

    @Override
    public void release() {
        eventBus.unregister(this);
        disposables.clear();
        profileState.setVisible(false);
        profileState.setTitle(null);
        heatingData.clearTriggers();
    }

    @Override
    public void clearRoom(final String roomUuid) {
        final ArrayList<CachedHeatingTrigger> triggers = new ArrayList<>();
        final ArrayList<String> roomUuids = new ArrayList<String>() {{
            add(roomUuid);
        }};
        setRoomTriggers(roomUuid, triggers);
        view().resetRoomView();
        view().updateRooms(buildProfileTriggerMap());
        view().updateRoomTriggers(roomUuids, triggers);
        updateEmptyState(roomUuid);
    }

    /**
     * Reads the room's triggers in the title profile and feeds the same empty result to both
     * screen indicators.
     */
    private void updateEmptyState(final String uuid) {
        final String profile = profileState.getTitle();
        final List<CachedHeatingTrigger> triggers = heatingData.getTriggers(uuid, profile);
        final boolean roomTriggersEmpty = triggers.isEmpty();
        view().showEmptyRoom(roomTriggersEmpty);
        view().setRoomEmpty(roomTriggersEmpty);
    }

    @Override
    public void prepareProfileName(final String currentName, final String profileId) {
        // While a new profile is being created, the type is resolved for "new_profile_id" rather
        // than the title. A null or empty name is replaced by the next generated name. The name is
        // editable for default profiles and for new ones.
        final String id = creatingNewProfile ? "new_profile_id" : profileState.getTitle();
        final boolean defaultProfile = "defaultProfile".equals(profileTypeResolver.resolveType(id));
        final String suggestedName = currentName == null || currentName.isEmpty() ? defaultNameProvider.nextProfileName() : currentName;
        view().showProfileName(suggestedName, defaultProfile);
        view().setNameEditable(defaultProfile || creatingNewProfile);
    }

    @Override
    public void deleteCurrentProfile() {
        final String profileId = profileState.getTitle();
        // Closes the screen on success; on error, onProfileError picks the message from the
        // profile id.
        disposables.add(profileStore.deleteProfile(profileId).subscribe(view()::close, e -> onProfileError(profileId, e)));
    }

    @Override
    public void replaceRoomTriggers(final String roomUuid, final List<CachedHeatingTrigger> triggers) {
        // Unlike setRoomTriggers, this does not mark a change, but it does refresh the room's
        // empty state.
        heatingData.putTriggers(roomUuid, triggers);
        updateEmptyState(roomUuid);
    }

    @Override
    public void onDefaultTemperatureEdited(final CachedHeatingTrigger trigger, final String temperatureId) {
        trigger.setTemperatureId(temperatureId);
        final float defaultTemperature = heatingData.getDefaultTemperature(temperatureId);
        // The trigger stores its temperature as text, so the default is converted. For
        // example, 21.0 becomes "21.0".
        final String defaultTemperatureString = String.valueOf(defaultTemperature);
        trigger.setTemperature(defaultTemperatureString);
    }

    @Override
    public void requestTriggerDeletion(final CachedHeatingTrigger trigger, final String profileId) {
        // Checks run in order, and the profile-wide check comes first. If this is the profile's
        // only trigger, a default profile gets a hint and any other asks to confirm; next, the
        // last trigger of a room asks to confirm. Example: 4 triggers, 1 in this room, gives the
        // room confirmation.
        final String roomUuid = trigger.getRoomUuid();
        final List<CachedHeatingTrigger> triggersOfRoom = heatingData.getTriggers(roomUuid, profileId);

        if(heatingData.getAllTriggers(profileId).size() == 1) {
            LOG.debug("last trigger from profile {}", profileId);
            if("defaultProfile".equals(profileTypeResolver.resolveType(profileId))) {
                view().showDefaultProfileHint();
            } else {
                view().confirmDeleteLastProfileTrigger(trigger);
            }
            return;
        }

        if(triggersOfRoom.size() == 1) {
            LOG.debug("last trigger from room {}", roomUuid);
            view().confirmDeleteLastRoomTrigger(trigger);
            return;
        }

        deleteTrigger(trigger, false, profileId);
    }

    @Override
    public void deleteTrigger(final CachedHeatingTrigger trigger, final boolean deleteLayout, final String profileId) {
        // Marks a change and removes the trigger from the cache. With deleteLayout set the whole
        // profile is then deleted or switched; otherwise only this room's trigger list is redrawn.
        profileState.setVisible(true);
        LOG.debug("deleting trigger {} from in profile {}", trigger.toString(), profileId);
        heatingData.removeTrigger(trigger);
        if(deleteLayout) {
            deleteOrSwitchProfile(profileId);
        } else {
            final String roomUuid = trigger.getRoomUuid();

            final ArrayList<String> roomUuids = new ArrayList<String>() {{
                add(roomUuid);
            }};
            view().updateRoomTriggers(roomUuids, heatingData.getTriggers(roomUuid, profileId));
        }
    }

    @Override
    public void checkRoomDeletion(final String uuid) {
        if(allTriggersInRoom(profileState.getTitle(), uuid)) {
            view().confirmDeleteAllRoomTriggers();
        } else {
            view().confirmDeleteRoomTriggers();
        }
    }

    @Override
    public void updateTriggerDays(final int triggerStart, final ArrayList<Integer> currentDays, final String profileId) {
        profileState.setVisible(true);
        heatingData.updateDaysForTrigger(triggerStart, currentDays, profileId, profileState.getTitle());
        view().showProfileTriggers(buildProfileTriggerMap(), true);
    }

    @Override
    public void setRoomTriggers(final String roomUuid, final List<CachedHeatingTrigger> triggers) {
        // Marks a change but leaves redrawing to the caller, as clearRoom does.
        heatingData.putTriggers(roomUuid, triggers);
        profileState.setVisible(true);
    }

    @Override
    protected ProfileSettingsScreen nullView() {
        return new ProfileSettingsScreen.Empty();
    }

}
