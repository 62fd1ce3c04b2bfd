/*
 * Drives a fixed sequence of alarm-setup dialog steps for one named profile and keeps the user's
 * choices in a single SecuritySystem draft. startWizard loads the stored profile into that draft
 * and opens the first step. Each step fragment gets an inner listener whose forward callback shows
 * the next step, so control runs: rooms info, room choice, sensor info, sensor choice, announcer
 * info, announcer choice, delays info, delays, then a closing step. Listener callbacks that do not
 * advance only write edits back into the draft, which later steps read. The closing step marks the
 * profile configured, then either reruns the flow for PRESENT or dismisses the dialog.
 */
package app.alarm.dialog;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Bus;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.event.success.authentication.NotLoggedInToMagentaEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.alarm.wizard.annouciator.AlarmWizardAnnounciatorFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.welldone.AlarmWizardWellDoneFragment;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.alarm.AlarmRoom;
import app.alarm.AlarmSensor;
import app.alarm.AlarmSystemProfile;
import alarm.AlarmProfileManager;
import app.model2.FilterSpec;
import app.model2.SelectionListener;
import delays.DelaysModel;
import delays.DelaysStepCallback;
import de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoViewModel;
import de.meldalio.smarthomeb2c.alarm.wizard.info.WizardInfoListener;
import app.home.model.AnnounciatorSetting;
import app.home.model.Device2;
import app.home.model.Scene;
import app.home.model.SecuritySystem;
import selection.ui.DeviceSelection;
import app.alarm5.AlarmState;
import app.alarm5.AlarmStateListener;
import app.model3.ConnectionListener;
import app.model3.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class AlarmWizardController {

    private final FragmentManager fragmentManager;
    private final Utils utils;
    private final Context context;
    private final AlarmSystemManager alarmSystemManager;
    private final Bus bus;
    private final AlarmProfileManager profileManager;
    private SentryHelper sentryHelper;
    private PreferencesProvider preferencesProvider;
    /**
     * Draft of the profile being edited. loadProfile rebuilds it, and every step and listener
     * reads or replaces it, so no step may run before startWizard has loaded a profile.
     */
    private SecuritySystem profileState;
    /**
     * Whether the profile was already configured before this run. loadProfile sets it, and
     * loadDeviceItems and isDeviceVisible read it to choose between stored choices and defaults.
     */
    private boolean allowed;

    public AlarmWizardController(FragmentManager fragmentManager, Context context,
                                 AlarmSystemManager alarmSystemManager, Bus bus,
                                 PreferencesProvider preferencesProvider, Utils utils,
                                 AlarmProfileManager profileManager) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.alarmSystemManager = alarmSystemManager;
        this.bus = bus;
        this.preferencesProvider = preferencesProvider;
        this.utils = utils;
        this.sentryHelper = utils.getSentryHelper();
        this.profileManager = profileManager;
    }

    public void startWizard(String profileName) {
        loadProfile(profileName);
        showInitialInfoStep();
    }

    /**
     * Info screen shown before the announcer choice. It is reached from the sensor step's
     * outer-zone callback, and its forward action opens showAnnouncerStep.
     */
    private void showIntroStep() {
        AlarmWizardInfoViewModel infoItem = new AlarmWizardInfoViewModel.InfoBuilder()
                .setImageResourceId(DrawableIds.alarm_wizard_announcer)
                .setSubtitle(context.getString(ResourceIds2.alarm_wizard_announcer_title))
                .setDescription(context.getString(ResourceIds2.alarm_wizard_announcer_info_text))
                .setTitle(context.getString(ResourceIds2.alarm_wizard_announcer_info_button))
                .build();
        showFragment(AlarmWizardInfoFragment.newInstance(new IntroListener(), infoItem), AlarmWizardInfoFragment.TAG);
    }

    /**
     * Builds the announcer choice from the draft. The primary announcers go in as excluded items
     * and the backup ones as included items. The armed and active flags written by the sensor step
     * set the model's enabled and active state.
     */
    private void showAnnouncerStep() {
        FilterSpec model = new FilterSpec.Builder()
                .setExcludedItems(profileState.getAnnouncers())
                .setIncludedItems(profileState.getBackupAnnouncers())
                .setEnabled(profileState.getArmed())
                .setActive(profileState.getActive())
                .setName(context.getString(ResourceIds2.alarm_wizard_announcer_title))
                .build();
        showFragment(AlarmWizardAnnounciatorFragment.newInstance(new AnnouncerListener(), model), AlarmWizardAnnounciatorFragment.CLASS_TAG);
    }

    private void showDelayInfoStep() {
        AlarmWizardInfoViewModel infoItem = new AlarmWizardInfoViewModel.InfoBuilder()
                .setImageResourceId(DrawableIds.alarm_wizard_delays)
                .setSubtitle(context.getString(ResourceIds2.alarm_wizard_delays_title))
                .setDescription(context.getString(ResourceIds2.alarm_wizard_delays_info_text))
                .setTitle(context.getString(ResourceIds2.alarm_wizard_delays_info_button))
                .build();
        showFragment(AlarmWizardInfoFragment.newInstance(new DelayInfoListener(), infoItem), AlarmWizardInfoFragment.TAG);
    }

    /**
     * The delays fragment receives the whole draft, so it sees the delay and count loaded in
     * loadProfile, which are -1 for an unconfigured profile.
     */
    private void showDelaysStep() {
        DelaysModel config = new DelaysModel.Builder()
                .withTitle(context.getString(ResourceIds2.alarm_wizard_delays_title))
                .withSecuritySystem(profileState)
                .build();
        showFragment(AlarmWizardDelaysFragment.newInstance(new DelaysListener(), config), AlarmWizardDelaysFragment.TAG);
    }

    /**
     * First screen of the flow, opened by startWizard; its forward action leads to the room
     * choice.
     */
    private void showInitialInfoStep() {
        AlarmWizardInfoViewModel infoItem = new AlarmWizardInfoViewModel.InfoBuilder()
                .setImageResourceId(DrawableIds.alarm_wizard_rooms)
                .setSubtitle(context.getString(ResourceIds2.alarm_wizard_rooms_title))
                .setDescription(context.getString(ResourceIds2.alarm_wizard_rooms_info_text))
                .setTitle(context.getString(ResourceIds2.alarm_wizard_rooms_info_button))
                .build();
        showFragment(AlarmWizardInfoFragment.newInstance(new InitialInfoListener(), infoItem), AlarmWizardInfoFragment.TAG);
    }

    /**
     * Alarm rooms (the draft's scenes) and warning rooms (its rules) are handed to the room choice
     * together.
     */
    private void showRoomStep() {
        DeviceSelection model = new DeviceSelection.Builder(profileState.getScenes(), profileState.getRules())
                .setName(context.getString(ResourceIds2.alarm_wizard_rooms_title))
                .build();
        showFragment(AlarmWizardRoomFragment.newInstance(new RoomListener(), model), AlarmWizardRoomFragment.TAG);
    }

    private void showSensorInfoStep() {
        AlarmWizardInfoViewModel infoItem = new AlarmWizardInfoViewModel.InfoBuilder()
                .setImageResourceId(DrawableIds.alarm_wizard_sensors)
                .setSubtitle(context.getString(ResourceIds2.alarm_wizard_sensors_title))
                .setDescription(context.getString(ResourceIds2.alarm_wizard_sensors_info_text))
                .setTitle(context.getString(ResourceIds2.alarm_wizard_sensors_info_button))
                .build();
        showFragment(AlarmWizardInfoFragment.newInstance(new SensorInfoListener(), infoItem), AlarmWizardInfoFragment.TAG);
    }

    /**
     * Picks the closing texts by profile name. A name ending in PRESENT, such as PRESENT itself,
     * gets the present-specific title and text; any other name gets the general pair.
     */
    private void showWellDoneStep() {
        boolean isPresent = profileState.getName().endsWith("PRESENT");
        String title;
        String description;
        if (isPresent)  {
            title = context.getString(ResourceIds2.alarm_wizard_well_done_present_title);
            description = context.getString(ResourceIds2.alarm_wizard_well_done_present_text);
        } else {
            title = context.getString(ResourceIds2.alarm_wizard_well_done_title);
            description = context.getString(ResourceIds2.alarm_wizard_well_done_text);
        }
        // The closing model is enabled when the present profile is already configured or is the
        // one just finished, so a PRESENT run always gets an enabled model.
        boolean isConfigured = profileManager.isPresentConfigured() || isPresent;
        // The chosen title is placed in the model's description field and the chosen text in its
        // url field, which is where the well-done fragment receives them.
        ServerConfig model = new ServerConfig.ServerConfigBuilder()
                .setDescription(title)
                .setUrl(description)
                .setTitle(context.getString(ResourceIds2.alarm_wizard_well_done_label))
                .setEnabled(isConfigured)
                .build();
        showFragment(AlarmWizardWellDoneFragment.newInstance(new WellDoneListener(), model), AlarmWizardWellDoneFragment.TAG);
        // This method is only reached through onDelaysSaved, so the profile is marked configured
        // only after the whole sequence has run.
        profileManager.configureProfile(profileState.getName());
    }

    /**
     * Converts a stored room into a wizard Scene. The room name becomes the description, the uuid
     * the title and the zone value the id, so every room in one list shares the same id. The
     * room's sensors are converted in turn.
     */
    private Scene toWizardRoom(AlarmRoom update, int room) {
        return new Scene.SceneBuilder()
                .withDescription(update.getName())
                .withTitle(update.getUuid())
                .withId(room)
                .withDevices(toWizardSensors(update.getSensors()))
                .build();
    }

    /**
     * The sensor name becomes the identifier, the uuid the label and the parent uuid the address.
     * The online flag is the visibility decision from isDeviceVisible, which depends on allowed.
     */
    private Device2 toWizardSensor(AlarmSensor entry) {
        return new Device2.DeviceBuilder()
                .withIdentifier(entry.getName())
                .withLabel(entry.getUuid())
                .withAddress(entry.getParentUuid())
                .withType(entry.getType())
                .withOnline(isDeviceVisible(entry.isActivated(), entry.getUuid(), entry.getType()))
                .build();
    }

    private List<Scene> toWizardRooms(List<AlarmRoom> rooms, int zone) {
        List<Scene> wizardScenes = new ArrayList<>();
        for (AlarmRoom update : rooms) {
            wizardScenes.add(toWizardRoom(update, zone));
        }
        return wizardScenes;
    }

    private List<Device2> toWizardSensors(List<AlarmSensor> sensors) {
        List<Device2> wizardSensors = new ArrayList<>();
        for (AlarmSensor sensor : sensors) {
            wizardSensors.add(toWizardSensor(sensor));
        }
        return wizardSensors;
    }

    /**
     * Folds warning rooms into alarm rooms. A warning room is kept only if no alarm room has the
     * same name, and all alarm rooms are appended after the kept ones. Example: alarm rooms [A, B]
     * and warning rooms [B, C] give [C, A, B].
     */
    private List<AlarmRoom> mergeDevices(List<AlarmRoom> updates, List<AlarmRoom> sensors) {
        List<AlarmRoom> merged = new ArrayList<AlarmRoom>();
        for (AlarmRoom update : sensors) {
            if (!containsDeviceId(updates, update.getName())) {
                merged.add(update);
            }
        }
        merged.addAll(updates);
        return merged;
    }

    /**
     * Fetches announcer settings for the profile, with isContinuous choosing the primary or the
     * backup set. If the profile is unconfigured or the matching room list is empty, every
     * returned setting is switched on in place; otherwise the stored enabled state is kept.
     */
    private List<AnnounciatorSetting> loadDeviceItems(String name, boolean isContinuous, boolean isEnabled) {
        List<AnnounciatorSetting> profile = alarmSystemManager.getAnnounciators(name, isContinuous);
        if (!allowed || isEnabled) {
            for (AnnounciatorSetting item : profile) {
                item.setEnabled(true);
            }
        }
        return profile;
    }

    /**
     * Resets the draft to a new SecuritySystem carrying only the name. If no stored profile
     * exists, the error is reported and the method returns with that bare draft and with allowed
     * left at its previous value.
     */
    private void loadProfile(String name) {
        profileState = new SecuritySystem(name);

        AlarmSystemProfile profile = alarmSystemManager.findProfile(name);
        if (profile == null) {
            sentryHelper.captureMessage("cannot find alarmprofile " + name);
            return;
        }
        // Only the exact name PRESENT uses the present-configured check; every other name is
        // judged by the away check.
        allowed = "PRESENT".equals(name) ? profileManager.isPresentConfigured() : profileManager.isAwayConfigured();
        List<AlarmRoom> updates = profile.getAlarmRooms();
        List<AlarmRoom> sensors = profile.getWarningRooms();
        // The stored alarm offset becomes the draft's delay and the stored armed offset becomes
        // its count.
        int armed = profile.getAlarmOffsetSeconds();
        int delayed = profile.getArmedOffsetSeconds();
        // Profile not configured yet: all rooms start as alarm rooms and no delays are preset
        if (!allowed) {
            updates = mergeDevices(updates, sensors);
            // Clearing the warning list also makes every backup announcer enabled below.
            sensors = new ArrayList<>();
            armed = -1;
            delayed = -1;
        }
        // An empty alarm-room list enables every primary announcer, and an empty warning-room list
        // enables every backup one.
        List<AnnounciatorSetting> announcers = loadDeviceItems(name, false, updates.size() == 0);
        List<AnnounciatorSetting> backups = loadDeviceItems(name, true, sensors.size() == 0);
        // This must run after allowed is set, because sensor conversion reads it. Alarm rooms get
        // zone id 2 and warning rooms zone id 1.
        profileState.setScenes(toWizardRooms(updates, 2));
        profileState.setRules(toWizardRooms(sensors, 1));
        profileState.setAnnouncers(announcers);
        profileState.setBackupAnnouncers(backups);
        profileState.setDelay(armed);
        profileState.setCount(delayed);
    }

    /**
     * Returns true as soon as any device in any scene is online. An empty list, or scenes without
     * devices, give false.
     */
    private boolean hasEnabledItem(List<Scene> rooms) {
        for (Scene room : rooms) {
            for (Device2 device : room.getDevices()) {
                if (device.getOnline()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches on room name; a null identifier would throw on equals.
     */
    private boolean containsDeviceId(List<AlarmRoom> devices, String identifier) {
        for (AlarmRoom device : devices) {
            if (identifier.equals(device.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a configured profile the stored activation flag decides. Otherwise a device shows as
     * online unless the manager excludes its uuid or it is a camera sensor, so any unexcluded
     * non-camera device starts out on.
     */
    private boolean isDeviceVisible(boolean active, String device, DeviceType type) {
        if (allowed) {
            return active;
        }
        return !alarmSystemManager.isDeviceExcluded(device) && type != DeviceType.CAMERA_SENSOR;
    }

    private void showFragment(BaseFragment fragment, String name) {
        utils.getDialogHelper().show(fragmentManager, fragment, name, false);
    }

    /**
     * The sensor step starts armed if at least one device in either room list is online after the
     * defaults above.
     */
    private void showSensorStep() {
        boolean isActived = hasEnabledItem(profileState.getScenes()) || hasEnabledItem(profileState.getRules());
        AlarmState state = new AlarmState.AlarmStateBuilder()
                .setTitle(context.getString(ResourceIds2.alarm_wizard_sensors_headline))
                .setLabel(context.getString(ResourceIds2.alarm_wizard_sensors_title))
                .setInnerZones(profileState.getScenes())
                .setOuterZones(profileState.getRules())
                .setArmed(isActived)
                .build();
        showFragment(AlarmWizardSensorFragment.newInstance(new SensorListener(), state), AlarmWizardSensorFragment.TAG);
    }

    /**
     * Listener for the announcer info step. Back does nothing here because the controller keeps no
     * step history.
     */
    private class IntroListener implements WizardInfoListener {
        @Override
        public void onForward() {
            showAnnouncerStep();
        }

        public void onBack() {

        }
    }

    private class SensorInfoListener implements WizardInfoListener {
        @Override
        public void onForward() {
            showSensorStep();
        }

        @Override
        public void onBack() {

        }
    }

    /**
     * onSelectionChanged only records the two lists. onOrderChanged records them and moves on to
     * the delays info, so the draft holds the latest lists either way.
     */
    private class AnnouncerListener implements SelectionListener {
        private void applyAnnouncers(List<AnnounciatorSetting> omissions, List<AnnounciatorSetting> inclusions) {
            profileState.setAnnouncers(omissions);
            profileState.setBackupAnnouncers(inclusions);
        }

        @Override
        public void onSelectionChanged(List<AnnounciatorSetting> models, List<AnnounciatorSetting> targets) {
            applyAnnouncers(models, targets);
        }

        @Override
        public void onOrderChanged(List<AnnounciatorSetting> models, List<AnnounciatorSetting> targets) {
            applyAnnouncers(models, targets);
            showDelayInfoStep();
        }
    }

    private class DelayInfoListener implements WizardInfoListener {
        @Override
        public void onForward() {
            showDelaysStep();
        }

        @Override
        public void onBack() {

        }
    }

    /**
     * onDelaysChanged stores count and delay into the draft as the user edits. onDelaysSaved
     * advances without reading any values, so it relies on those earlier calls.
     */
    private class DelaysListener implements DelaysStepCallback {
        @Override
        public void onDelaysSaved() {
            showWellDoneStep();
        }

        @Override
        public void onDelaysChanged(int count, int delay) {
            profileState.setCount(count);
            profileState.setDelay(delay);
        }
    }

    private class InitialInfoListener implements WizardInfoListener {
        @Override
        public void onForward() {
            showRoomStep();
        }

        @Override
        public void onBack() {

        }
    }

    /**
     * onListsRequested only records the room lists; onListsChanged records them and advances to
     * the sensor info step.
     */
    private class RoomListener implements selection.ui.SelectionListener {
        @Override
        public void onListsChanged(List<Scene> rooms, List<Scene> rules) {
            applyRooms(rooms, rules);
            showSensorInfoStep();
        }

        @Override
        public void onListsRequested(List<Scene> rooms, List<Scene> rules) {
            applyRooms(rooms, rules);
        }

        private void applyRooms(List<Scene> rooms, List<Scene> rules) {
            profileState.setScenes(rooms);
            profileState.setRules(rules);
        }
    }

    /**
     * Inner-zone changes only record; outer-zone changes record and advance to the announcer info
     * step.
     */
    private class SensorListener implements AlarmStateListener {
        @Override
        public void onInnerZonesChanged(List<Scene> rooms, List<Scene> rules) {
            applySensors(rooms, rules);
        }

        @Override
        public void onOuterZonesChanged(List<Scene> rooms, List<Scene> rules) {
            applySensors(rooms, rules);
            showIntroStep();
        }

        /**
         * Armed reflects any online device in the alarm rooms and active reflects any online
         * device in the warning rooms. Both flags feed the announcer step's enabled and active
         * state.
         */
        private void applySensors(List<Scene> rooms, List<Scene> rules) {
            profileState.setArmed(hasEnabledItem(rooms));
            profileState.setScenes(rooms);
            profileState.setActive(hasEnabledItem(rules));
            profileState.setRules(rules);
        }
    }

    /**
     * Both outcomes close the current dialog first. Connected then reruns the whole flow for
     * PRESENT, and disconnected may post a not-logged-in event.
     */
    private class WellDoneListener implements ConnectionListener {
        @Override
        public void onConnected() {
            finishWizard();
            startWizard("PRESENT");
        }

        @Override
        public void onDisconnected() {
            finishWizard();
            notifyNotLoggedIn();
        }

        /**
         * Dismisses the dialog helper's dialog, then pops the fragment back stack.
         */
        private void finishWizard() {
            utils.getDialogHelper().dismiss();
            fragmentManager.popBackStack();
        }

        private void notifyNotLoggedIn() {
            // The event is posted only when the manager reports the system ready to activate.
            if (alarmSystemManager.isReadyToActivate()) {
                bus.post(new NotLoggedInToMagentaEvent());
            }
        }
    }
}
