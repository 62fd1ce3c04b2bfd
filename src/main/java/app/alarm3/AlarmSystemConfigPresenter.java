/*
 * Drives the alarm settings screen for one alarm system profile, identified by the alarmSystemId
 * set in initialize. initialize must come first, because every profile read and write uses that
 * id. It registers on the bus, shows the armed notifier and the full view state, then subscribes
 * to the manager's alarm activated and wizard saved streams, and both of these trigger
 * refreshView. Setters forward single properties to the manager by string key, and the
 * announciator methods combine which device types exist (isAnnounciatorAvailable) with what the
 * profile has switched on (isAnnounciatorEnabled). A missing profile is reported through
 * sentryHelper and leaves the view unchanged.
 */
package app.alarm3;

import app.core.ErrorConsumer;

import com.squareup.otto.Bus;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.event.success.camera.AuthenticateCloudStorageSuccessEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Collections;
import java.util.List;

import alarm.AlarmProfileManager;
import app.alarm.AlarmRoom;
import app.alarm.AlarmSystemProfile;
import app.alarm2.AlarmSettingsPresenter;
import app.alarm2.AlarmSettingsView;
import app.alarm2.EmptyAlarmSettingsView;

import org.jetbrains.annotations.NotNull;

import com.squareup.otto.Subscribe;

public class AlarmSystemConfigPresenter extends RxPresenter<AlarmSettingsView> implements AlarmSettingsPresenter {

    private final AlarmSystemManager alarmSystemManager;
    private final Bus bus;
    /**
     * When true, deconfigure leaves the screen open; when false it closes it.
     */
    private final boolean finishOnSave;
    private final Utils utils;
    private final AlarmProfileManager profileStore;
    private final SentryHelper sentryHelper;

    /**
     * Null until initialize runs; every manager call that takes a profile id passes this value.
     */
    private String alarmSystemId;

    public AlarmSystemConfigPresenter(Bus bus, AlarmSystemManager alarmSystemManager,
                                      Utils utils, boolean finishOnSave,
                                      SentryHelper sentryHelper, AlarmProfileManager profileStore) {
        super(utils.getRxUtils());
        this.bus = bus;
        this.alarmSystemManager = alarmSystemManager;
        this.finishOnSave = finishOnSave;
        this.utils = utils;
        this.sentryHelper = sentryHelper;
        this.profileStore = profileStore;
    }

    private String translateRoomName(String roomName) {
        // Room names pass through the preferences' resolveSystemName before they are shown.
        return utils.getPreferences().resolveSystemName(roomName);
    }

    @Override
    public void showNextProfile(String nextProfileId) {
        // Hands the manager, bus and profile store to the view so the sensor selection for
        // nextProfileId can use them.
        view().showSensorSelection(nextProfileId, alarmSystemManager, bus, profileStore);
    }

    /**
     * Subscribed to getAlarmActivated; it ignores the payload and rebuilds the whole view.
     */
    private void onDevicesChanged(RxUtils.Irrelevant irrelevant) throws Exception {
        refreshView();
    }

    /**
     * Subscribed to getAlarmWizardSaved; it does the same full refresh.
     */
    private void onRoomsChanged(RxUtils.Irrelevant irrelevant) throws Exception {
        refreshView();
    }

    private void subscribeToAlarmChanges() {
        // Each subscription is kept in compositeDisposable, and stream errors go to ErrorConsumer.
        compositeDisposable.add(
                alarmSystemManager.getAlarmActivated().subscribe(irrelevant -> onDevicesChanged(irrelevant), new ErrorConsumer())
        );

        compositeDisposable.add(
                alarmSystemManager.getAlarmWizardSaved().subscribe(irrelevant -> onRoomsChanged(irrelevant), new ErrorConsumer())
        );
    }

    @Override
    public void deconfigure() {
        // Clears the profile's device set by passing an empty set, closes the screen unless
        // finishOnSave is set, and then deletes the stored profile.
        alarmSystemManager.setFenreVex(Collections.emptySet(), alarmSystemId);
        if (!finishOnSave) {
            view().closeScreen();
        }
        profileStore.deleteProfile(alarmSystemId);
    }

    @Override
    public void setTamperProtection(Boolean tamperProtection) {
        // Writes the value under the key "tamper" for this profile.
        alarmSystemManager.setBooleanAlarmProperty("tamper", tamperProtection, alarmSystemId);
    }

    // Lists the rooms of one zone, each followed by its value from the alarm system manager in brackets
    String buildRoomSummary(boolean inner) {
        List<AlarmRoom> roomList;

        // A true inner takes the warning rooms and a false one takes the profile rooms;
        // refreshView uses false for the status text and true for the warning text.
        if (inner) {
            roomList = alarmSystemManager.getWarningRooms(alarmSystemId);
        } else {
            roomList = alarmSystemManager.getProfileRooms(alarmSystemId);
        }

        // A null list is reported and yields an empty string, the same text an empty list gives.
        if (roomList == null) {
            sentryHelper.captureMessage("cannot find rooms");
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (AlarmRoom r : roomList) {
            // The separator goes before every room except the first, so rooms Kitchen with 2
            // active devices and Hall with 0 give "Kitchen (2), Hall (0)".
            if (sb.length() > 0) sb.append(", ");
            sb.append(translateRoomName(r.getName()));
            sb.append(" (");
            // The count is asked per room with the same inner flag, so each number refers to that
            // room's zone.
            sb.append(alarmSystemManager.countActiveDevices(alarmSystemId, inner, r.getUuid()));
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Short-circuits: true only when the zone has rooms, the profile has devices in it and an
     * announciator is available.
     */
    @Override
    public boolean setWarningWithAnnounciator(boolean isChecked) {
        // Note the argument order: hasRooms takes the flag first, while hasDevicesInProfile takes
        // the id first.
        return alarmSystemManager.hasRooms(isChecked, alarmSystemId)
                && alarmSystemManager.hasDevicesInProfile(alarmSystemId, isChecked)
                && hasAnyAnnounciator();
    }

    @Override
    public boolean hasAnyAnnounciator() {
        // Returns on the first available type in enum declaration order, and false when none is
        // available.
        for (AlarmSystemManager.AnnounciatorType a : AlarmSystemManager.AnnounciatorType.values()) {
            if (isAnnounciatorAvailable(a)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAnnounciatorAvailable(AlarmSystemManager.AnnounciatorType deviceType) {
        switch (deviceType) {
            case ALARM_CAMERA:
            case WARNING_CAMERA:
                // A camera announciator needs at least one camera info and an armed camera.
                return !alarmSystemManager.getCameraInfos().isEmpty() && alarmSystemManager.hasArmedCamera();

            case ALARM_LIGHT:
            case WARNING_LIGHT:
                // By De Morgan this is true as soon as any one of dimmer, bulb, the two tunable
                // bulb types or light switch is available.
                return !(!alarmSystemManager.isDeviceTypeAvailable(DeviceType.DIMMER) && !alarmSystemManager.isDeviceTypeAvailable(DeviceType.BULB_DEVICE) &&
                        !alarmSystemManager.isDeviceTypeAvailable(DeviceType.TUNABLE_WHITE_BULB) && !alarmSystemManager.isDeviceTypeAvailable(DeviceType.TUNABLE_WHITE_COLOR_BULB) &&
                        !alarmSystemManager.isDeviceTypeAvailable(DeviceType.LIGHT_SWITCH));

            case WARNING_SOUND:
            case ALARM_SOUND:
                // Both sound types depend only on SYLADEX_DEVICE being available.
                return alarmSystemManager.isDeviceTypeAvailable(DeviceType.SYLADEX_DEVICE);

            case ALARM_SIRENE:
                return alarmSystemManager.isDeviceTypeAvailable(DeviceType.SIRENE);
        }

        // Reached for any type without a case above.
        return false;
    }

    @Override
    public boolean setSpokenWarning(boolean doSpokenWarning) {
        // Stores nothing; it returns whether the profile has devices for the doSpokenWarning flag.
        return alarmSystemManager.hasDevicesInProfile(alarmSystemId, doSpokenWarning);
    }

    @Override
    public boolean setWarningActive(boolean isChecked) {
        // Stores nothing; it returns hasRooms for the given flag.
        return alarmSystemManager.hasRooms(isChecked, alarmSystemId);
    }

    @Override
    public boolean isAnnounciatorEnabled(AlarmSystemManager.AnnounciatorType deviceType) {

        // Looks the profile up on each call, and a null profile is reported and counts as
        // disabled.
        AlarmSystemProfile profile = getAlarmProfile();
        if (profile == null) {
            sentryHelper.captureMessage("cannot find alarmsystem profile");
            return false;
        }

        switch (deviceType) {
            case ALARM_CAMERA:
                return profile.getCameraDevicesForAlarm();
            case WARNING_CAMERA:
                return profile.getCameraDevicesForWarning();

            case ALARM_LIGHT:
                return profile.getLightDevicesForAlarm();
            case WARNING_LIGHT:
                return profile.getLightDevicesForWarning();

            case WARNING_SOUND:
                return profile.getSoundDevicesForWarning();
            case ALARM_SOUND:
                return profile.getSoundDevicesForAlarm();

            case ALARM_SIRENE:
                return profile.getAcousticDevicesForAlarm();
        }

        // Reached for any type without a case; unlike isAnnounciatorAvailable, an unmatched type
        // counts as enabled here.
        return true;
    }

    private AlarmSystemProfile getAlarmProfile() {
        return alarmSystemManager.findProfile(alarmSystemId);
    }

    @NotNull
    @Override
    protected AlarmSettingsView nullView() {
        return new EmptyAlarmSettingsView();
    }

    @Override
    public void initialize(String alarmSystemId) {
        // The id is assigned before refreshView because every profile lookup goes through it;
        // refreshArmedState does not use it.
        bus.register(this);

        this.alarmSystemId = alarmSystemId;
        refreshArmedState();
        refreshView();

        subscribeToAlarmChanges();
    }

    public void refreshArmedState() {
        // Depends only on isReadyToActivate, so the bus handler below can call it without a
        // profile.
        view().showNotifier(alarmSystemManager.isReadyToActivate());
    }

    @Override
    public void unregister() {
        bus.unregister(this);
    }

    public void refreshView() {
        // Update order is the two room summaries, the announciator rows, the seek bars from the
        // armed and alarm offsets, and then the tamper toggle.
        AlarmSystemProfile profile = getAlarmProfile();
        if (profile == null) {
            sentryHelper.captureMessage("cannot find alarmsystem profile");
            return;
        }

        view().setStatusText(buildRoomSummary(false));
        view().setWarningText(buildRoomSummary(true));
        showAnnounciatorTypes();
        view().setSeekBarProgress(profile.getArmedOffsetSeconds(), profile.getAlarmOffsetSeconds());
        view().setAlarmToggle(profile.getTamper());
    }

    @Override
    public void setArmedOffset(int armedOffsetSeconds) {
        // Writes the int under "armedOffsetSeconds", which matches the getArmedOffsetSeconds value
        // that refreshView shows on the seek bar.
        alarmSystemManager.setIntAlarmProperty("armedOffsetSeconds", armedOffsetSeconds, alarmSystemId);
    }

    @Override
    public void setAlarmOffset(int alarmOffsetSeconds) {
        // Writes under "alarmOffsetSeconds", paired with getAlarmOffsetSeconds in refreshView.
        alarmSystemManager.setIntAlarmProperty("alarmOffsetSeconds", alarmOffsetSeconds, alarmSystemId);
    }

    private void showAnnounciatorTypes() {
        for (AlarmSystemManager.AnnounciatorType t : AlarmSystemManager.AnnounciatorType.values()) {
            // The view receives only the type, not whether it is available or enabled.
            view().updateAnnouncer(t);
        }
    }

    @Override
    public boolean toggleAnnounciator(AlarmSystemManager.AnnounciatorType type) {
        AlarmSystemProfile profile = getAlarmProfile();
        if (profile == null) {
            sentryHelper.captureMessage("cannot find alarmsystem profile");
            return false;
        }

        // Each case pairs a property key with the profile's current value; for example,
        // WARNING_LIGHT uses "lightDevicesForWarning" with getLightDevicesForWarning.
        String settingsKey = null;
        boolean currentState = false;
        switch (type) {
            case WARNING_LIGHT:
                settingsKey = "lightDevicesForWarning";
                currentState = profile.getLightDevicesForWarning();
                break;
            case WARNING_SOUND:
                settingsKey = "soundDevicesForWarning";
                currentState = profile.getSoundDevicesForWarning();
                break;
            case WARNING_CAMERA:
                settingsKey = "cameraDevicesForWarning";
                currentState = profile.getCameraDevicesForWarning();
                break;

            case ALARM_LIGHT:
                currentState = profile.getLightDevicesForAlarm();
                settingsKey = "lightDevicesForAlarm";
                break;
            case ALARM_SOUND:
                currentState = profile.getSoundDevicesForAlarm();
                settingsKey = "soundDevicesForAlarm";
                break;
            case ALARM_CAMERA:
                currentState = profile.getCameraDevicesForAlarm();
                settingsKey = "cameraDevicesForAlarm";
                break;
            case ALARM_SIRENE:
                currentState = profile.getAcousticDevicesForAlarm();
                settingsKey = "acousticDevicesForAlarm";
                break;
        }

        // Flips the value, so a warning light that is on (true) gets false written and returned,
        // and the caller can show the new state without reloading.
        currentState = !currentState;
        // Writes to alarmSystemId, like the other setters.
        alarmSystemManager.setBooleanAlarmProperty(settingsKey, currentState, alarmSystemId);
        return currentState;
    }

    @Subscribe
    public void onCameraPropertiesSet(AuthenticateCloudStorageSuccessEvent event) {
        refreshArmedState();
    }

}
