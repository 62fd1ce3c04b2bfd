/*
 * Runs a step-by-step setup wizard for one named alarm profile, showing one screen at a time
 * through the fragment navigator. start loads the profile from AlarmSystemManager into
 * pendingProfile, then an info screen and a selection screen follow for rooms, sensors,
 * announciators and delays. Each handler writes the user's choices back into pendingProfile before
 * showing the next screen. presenceMode, set during loading from presenceSettings, decides whether
 * warning devices are merged into fenreVex with the delays set to -1, and which announciators
 * start selected and which sensors can be chosen. The final screen marks the profile as active and
 * can restart the wizard for "PRESENT".
 */
package de.meldalio.smarthomeb2c.alarm.wizard;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Bus;

import alarmmodel.AlarmProfile;
import alarmmodel.DeviceInfo;
import alarmmodel.SensorInfo;
import alarmsettings.AlarmProfileState;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.event.success.authentication.NotLoggedInToMagentaEvent;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.alarm.wizard.annouciator.AlarmWizardAnnounciatorFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.annouciator.AlarmWizardAnnounciatorViewModel;
import de.meldalio.smarthomeb2c.alarm.wizard.annouciator.WizardAnnounciatorListener;
import de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysViewModel;
import de.meldalio.smarthomeb2c.alarm.wizard.delay.WizardDelayListener;
import de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoViewModel;
import de.meldalio.smarthomeb2c.alarm.wizard.info.WizardInfoListener;
import de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomViewModel;
import de.meldalio.smarthomeb2c.alarm.wizard.room.WizardRoomListener;
import de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorViewModel;
import de.meldalio.smarthomeb2c.alarm.wizard.sensor.WizardSensorSelectionListener;
import de.meldalio.smarthomeb2c.alarm.wizard.welldone.AlarmWizardWellDoneFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.welldone.AlarmWizardWellDoneViewModel;
import de.meldalio.smarthomeb2c.alarm.wizard.welldone.WellDoneActionListener;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import wizardmodel.AnnounciatorEntry;
import wizardmodel.DeviceEntry;
import wizardmodel.SensorEntry;
import wizardmodel.WizardProfile;

import java.util.ArrayList;
import java.util.List;

public class AlarmSystemWizard {

    /**
     * The working copy of the profile being edited; loadProfile replaces it on every start, and
     * the screen handlers overwrite its lists and flags as the user moves forward or back.
     */
    private WizardProfile pendingProfile;
    private final FragmentManager fragmentManager;
    private final Context context;
    private final AlarmSystemManager alarmSystemManager;
    private final Bus bus;
    private PreferencesProvider preferencesProvider;
    private final Utils utils;
    /**
     * Set in loadProfile only once the profile has been found, and read later by
     * isDeviceSelectable and loadAnnounciators, so it must be assigned before any entries are
     * converted.
     */
    private boolean presenceMode;
    private SentryHelper sentryHelper;
    /**
     * Supplies the presence and home flags that pick presenceMode, and receives the active profile
     * name when the wizard finishes.
     */
    private final AlarmProfileState presenceSettings;

    public AlarmSystemWizard(FragmentManager fragmentManager,
                             Context context,
                             AlarmSystemManager alarmSystemManager,
                             Bus bus,
                             PreferencesProvider preferencesProvider,
                             Utils utils,
                             AlarmProfileState presenceSettings) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.alarmSystemManager = alarmSystemManager;
        this.bus = bus;
        this.preferencesProvider = preferencesProvider;
        this.utils=utils;
        // Taken from utils once here; loadProfile uses it to report a profile name the manager
        // cannot find.
        this.sentryHelper=utils.getSentryHelper();
        this.presenceSettings = presenceSettings;
    }

    /**
     * The priority is simply the roomTypeAlarm argument: loadProfile passes 2 for fenreVex devices
     * and 1 for warning devices. Sensors are converted through toSensorEntries, so each sensor's
     * enabled flag comes from isDeviceSelectable.
     */
    private DeviceEntry toDeviceEntry(DeviceInfo entry, int roomTypeAlarm) {
        return new DeviceEntry.Builder()
                .setDeviceId(entry.getId())
                .setName(entry.getName())
                .setPriority(roomTypeAlarm)
                .setSensors(toSensorEntries(entry.getSensors())).build();
    }

    /**
     * The enabled flag is not copied from the source; it is computed by isDeviceSelectable and so
     * depends on presenceMode at the moment of conversion.
     */
    private SensorEntry toSensorEntry(SensorInfo entry) {
        return new SensorEntry.Builder()
                .setId(entry.getId())
                .setRoomName(entry.getRoomName())
                .setName(entry.getName())
                .setType(entry.getType())
                .setEnabled(isDeviceSelectable(entry.isEnabled(), entry.getId(), entry.getType())).build();
    }

    /**
     * Keeps input order and gives one entry per device, each with the same priority; an empty list
     * yields an empty list.
     */
    private List<DeviceEntry> toDeviceEntries(List<DeviceInfo> deviceList, int roomTypeAlarm) {
        List<DeviceEntry> deviceEntries = new ArrayList<>();
        for (DeviceInfo deviceEntry : deviceList) {
            deviceEntries.add(toDeviceEntry(deviceEntry, roomTypeAlarm));
        }
        return deviceEntries;
    }

    private List<SensorEntry> toSensorEntries(List<SensorInfo> sensorEntries) {
        List<SensorEntry> sensors = new ArrayList<>();
        for (SensorInfo sensorEntry : sensorEntries) {
            sensors.add(toSensorEntry(sensorEntry));
        }
        return sensors;
    }
    /**
     * Builds a new list holding, first, the warning devices whose name does not appear in
     * fenreVex, then every fenreVex device. Devices are matched by name, not id. Example: fenreVex
     * [A, B] and warning [B, C] give [C, A, B].
     */
    private List<DeviceInfo> mergeDevices(List<DeviceInfo> fenreVex, List<DeviceInfo> warningDevices) {
        List<DeviceInfo> fenreVexCopy = new ArrayList<>();
        for (DeviceInfo device : warningDevices) {
            if (!containsDevice(fenreVex, device.getName())) {
                fenreVexCopy.add(device);
            }
        }
        fenreVexCopy.addAll(fenreVex);
        return fenreVexCopy;
    }
    /**
     * Outside presence mode every entry is marked selected. In presence mode entries are marked
     * only when selectAll is true; otherwise they keep the selection returned by the manager.
     */
    private List<AnnounciatorEntry> loadAnnounciators(String profileName, boolean warning, boolean selectAll) {
        List<AnnounciatorEntry> entries = alarmSystemManager.getAnnounciatorEntries(profileName, warning);
        if (!presenceMode || selectAll) {
            for (AnnounciatorEntry announciatorEntry : entries) {
                announciatorEntry.setSelected(true);
            }
        }
        return entries;
    }

    /**
     * pendingProfile is replaced before the lookup, so a missing profile still leaves a new named
     * profile, but with no rooms, announciators or delays set and presenceMode unchanged.
     */
    private void loadProfile(String profileName) {
        pendingProfile = new WizardProfile(profileName);
        AlarmProfile alarmProfile = alarmSystemManager.getAlarmProfile(profileName);
        if (alarmProfile == null) {
            sentryHelper.report("cannot find alarmprofile " + profileName);
            return;
        }
        // Only the exact name "PRESENT" reads the presence flag; any other profile name reads the
        // home flag.
        if ("PRESENT".equals(profileName)) {
            presenceMode = presenceSettings.isPresenceActive();
        } else {
            presenceMode = presenceSettings.isHomeActive();
        }
        List<DeviceInfo> fenreVex = alarmProfile.getFenreVex();
        List<DeviceInfo> warningDevices = alarmProfile.getWarningDevices();
        int alarmDelay = alarmProfile.getAlarmDelay();
        int warningDelay = alarmProfile.getWarningDelay();

        // Outside presence mode the warning devices are folded into the alarm list, the warning
        // list is emptied and both delays become -1.
        if (!presenceMode) {
            fenreVex = mergeDevices(fenreVex, warningDevices);
            warningDevices = new ArrayList<>();
            warningDelay = -1;
            alarmDelay = -1;
        }
        // These calls come after the merge, so the sizes reflect the merged lists. Example in
        // presence mode: no fenreVex devices and two warning devices make every alarm announciator
        // selected, while warning announciators keep the manager's selection.
        List<AnnounciatorEntry> alarmAnnunciators = loadAnnounciators(profileName, false, fenreVex.size() == 0);
        List<AnnounciatorEntry> warningAnnunciators = loadAnnounciators(profileName, true, warningDevices.size() == 0);
        // Conversion runs after presenceMode is assigned, which the sensor enabled flags depend
        // on.
        pendingProfile.setAlarmRooms(toDeviceEntries(fenreVex, 2));
        pendingProfile.setWarningRooms(toDeviceEntries(warningDevices, 1));
        pendingProfile.setAlarmAnnunciators(alarmAnnunciators);
        pendingProfile.setWarningAnnunciators(warningAnnunciators);
        pendingProfile.setAlarmDelay(alarmDelay);
        pendingProfile.setWarningDelay(warningDelay);
    }


    /**
     * loadProfile must run before the first screen so that every later screen reads the freshly
     * built pendingProfile; calling start again discards earlier edits.
     */
    public void start(String profileName) {
        loadProfile(profileName);
        showRoomTypeInfo();
    }

    /**
     * Returns true at the first enabled sensor found in any device; an empty list, or devices
     * without sensors, give false.
     */
    private boolean hasEnabledSensorIn(List<DeviceEntry> deviceEntries) {
        for (DeviceEntry deviceEntry : deviceEntries) {
            List<SensorEntry> sensorEntries = deviceEntry.getSensors();
            for (SensorEntry sensorEntry : sensorEntries) {
                if (sensorEntry.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Compares by calling equals on deviceName, so deviceName must not be null.
     */
    private boolean containsDevice(List<DeviceInfo> deviceList, String deviceName) {
        for (DeviceInfo info: deviceList) {
            if (deviceName.equals(info.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * In presence mode the sensor's own configured flag decides. Otherwise that flag is ignored:
     * the sensor is selectable unless the manager excludes its id or it is a camera sensor.
     * Example: presenceMode false, configured false, not excluded, not a camera gives true.
     */
    private boolean isDeviceSelectable(boolean configured, String sensorId, DeviceType deviceType) {
        if (presenceMode) {
            return configured;
        }
        return !alarmSystemManager.isDeviceExcluded(sensorId) && deviceType!=DeviceType.CAMERA_SENSOR;
    }

    /**
     * Every screen of the wizard goes through this one call with the shared fragmentManager and
     * the same false flag.
     */
    private void showFragment(BaseFragment fragment, String tag) {
        utils.getFragmentNavigator().showFragment(fragmentManager, fragment, tag, false);
    }

    private void showAnnounciatorInfo() {
        AlarmWizardInfoViewModel viewModel = new AlarmWizardInfoViewModel.InfoBuilder()
                .setImageResourceId(R.drawable.sirene_bulb)
                .setTitle(context.getString(R.string.alarmsystem_wizard_announciator_title))
                .setSubtitle(context.getString(R.string.alarmsystem_wizard_announciator_subtitle))
                .setDescription(context.getString(R.string.alarmsystem_wizard_announciator_text))
                .build();
        // All info screens reuse AlarmWizardInfoFragment and its tag; only the view model and the
        // listener differ, and the listener decides which screen comes next.
        showFragment(AlarmWizardInfoFragment.newInstance(new AnnounciatorInfoListener(), viewModel), AlarmWizardInfoFragment.TAG);

    }

    private void showAnnounciatorSelection() {
        // The two hasSelected flags are the ones SensorSelectionHandler stored from the user's
        // sensor choices.
        AlarmWizardAnnounciatorViewModel viewModel = new AlarmWizardAnnounciatorViewModel.AnnunciatorBuilder()
                .setAlarmAnnunciatorList(pendingProfile.getAlarmAnnunciators())
                .setWarningAnnunciatorList(pendingProfile.getWarningAnnunciators())
                .setHasSelectedAlarmSensors(pendingProfile.getHasSelectedAlarmSensors())
                .setHasSelectedWarningSensors(pendingProfile.getHasSelectedWarningSensors())
                .setTitle(context.getString(R.string.alarmsystem_wizard_announciator_title)).build();
        showFragment(AlarmWizardAnnounciatorFragment.newInstance(new AnnounciatorSelectionHandler(),
                viewModel), AlarmWizardAnnounciatorFragment.TAG);
    }

    private void showDelayInfo() {
        AlarmWizardInfoViewModel viewModel = new AlarmWizardInfoViewModel.InfoBuilder()
                .setImageResourceId(R.drawable.alarm_countdown)
                .setTitle(context.getString(R.string.alarmsystem_wizard_duration_title))
                .setSubtitle(context.getString(R.string.alarmsystem_wizard_duration_subtitle))
                .setDescription(context.getString(R.string.alarmsystem_wizard_duration_text))
                .build();
        showFragment(AlarmWizardInfoFragment.newInstance(new DelayInfoHandler(), viewModel), AlarmWizardInfoFragment.TAG);

    }

    private void showDelaySelection() {
        // The whole pendingProfile is handed to the delay screen's view model rather than only its
        // delay values.
        AlarmWizardDelaysViewModel viewModel = new AlarmWizardDelaysViewModel.DelaysBuilder()
                .setTitle(context.getString(R.string.alarmsystem_wizard_duration_title))
                .setAlarmWizard(pendingProfile).build();
        showFragment(AlarmWizardDelaysFragment.newInstance(new DelayHandler(), viewModel), AlarmWizardDelaysFragment.TAG);
    }

    private void showRoomTypeInfo() {
        AlarmWizardInfoViewModel viewModel = new AlarmWizardInfoViewModel.InfoBuilder()
                .setImageResourceId(R.drawable.alarm_warning)
                .setTitle(context.getString(R.string.alarmsystem_wizard_message_title))
                .setSubtitle(context.getString(R.string.alarmsystem_wizard_message_subtitle))
                .setDescription(context.getString(R.string.alarmsystem_wizard_message_text))
                .build();
        showFragment(AlarmWizardInfoFragment.newInstance(new RoomTypeInfoHandler(), viewModel), AlarmWizardInfoFragment.TAG);
    }

    private void showRoomSelection() {
        // The current room lists go to the RoomBuilder constructor, so a user coming back sees the
        // lists stored by the last handler call.
        AlarmWizardRoomViewModel viewModel = new AlarmWizardRoomViewModel.RoomBuilder(pendingProfile.getAlarmRooms(), pendingProfile.getWarningRooms())
                .setTitle(context.getString(R.string.alarmsystem_wizard_message_title))
                .build();
        showFragment(AlarmWizardRoomFragment.newInstance(new RoomSelectionHandler(), viewModel), AlarmWizardRoomFragment.TAG);
    }

    private void showSensorInfo() {
        AlarmWizardInfoViewModel viewModel = new AlarmWizardInfoViewModel.InfoBuilder()
                .setImageResourceId(R.drawable.window_movement)
                .setTitle(context.getString(R.string.alarmsystem_wizard_sensors_title))
                .setSubtitle(context.getString(R.string.alarmsystem_wizard_sensors_subtitle))
                .setDescription(context.getString(R.string.alarmsystem_wizard_sensors_text))
                .build();
        showFragment(AlarmWizardInfoFragment.newInstance(new SensorInfoHandler(), viewModel), AlarmWizardInfoFragment.TAG);

    }

    private void showSensorSelection() {
        // Forward is enabled only if some sensor is enabled in either room list. Example: outside
        // presence mode, alarm rooms holding only camera sensors give false unless a warning room
        // has an enabled sensor.
        boolean isCompletedWithDevices = hasEnabledSensorIn(pendingProfile.getAlarmRooms()) || hasEnabledSensorIn(pendingProfile.getWarningRooms());
        AlarmWizardSensorViewModel viewModel = new AlarmWizardSensorViewModel.SensorBuilder()
                .setHeaderTitle(context.getString(R.string.alarmsystem_wizard_sensors_description_alarm))
                .setTitle(context.getString(R.string.alarmsystem_wizard_sensors_title))
                .setAlarmRoomList(pendingProfile.getAlarmRooms())
                .setWaringRoomList(pendingProfile.getWarningRooms())
                .setForwardEnabled(isCompletedWithDevices).build();
        showFragment(AlarmWizardSensorFragment.newInstance(new SensorSelectionHandler(), viewModel), AlarmWizardSensorFragment.TAG);
    }

    private void showWellDone() {
        // Uses endsWith here, while loadProfile uses an exact match. forceTitles picks the
        // manual-setup texts, and canDoPresence is true when presence is active or forceTitles
        // holds.
        boolean forceTitles = pendingProfile.getProfileName().endsWith("PRESENT");
        boolean canDoPresence = presenceSettings.isPresenceActive() || forceTitles;
        String title;
        String text;
        if (forceTitles) {
            title = context.getString(R.string.alarmsystem_wizard_setmanuelly_subtitle);
            text = context.getString(R.string.alarmsystem_wizard_setmanuelly_text);
        } else {
            title = context.getString(R.string.alarmsystem_wizard_presence_subtitle);
            text = context.getString(R.string.alarmsystem_wizard_presence_text);
        }
        AlarmWizardWellDoneViewModel viewModel = new AlarmWizardWellDoneViewModel.WellDoneBuilder()
                .setTitleText(title)
                .setDescriptiontext(text)
                .setButtonText(context.getString(R.string.alarmsystem_wizard_addhp_btn))
                .setAtHomeConfigured(canDoPresence)
                .build();
        showFragment(AlarmWizardWellDoneFragment.newInstance(new WellDoneHandler(), viewModel), AlarmWizardWellDoneFragment.TAG);
        // The profile is set as active right after the final screen is shown.
        presenceSettings.setActiveProfile(pendingProfile.getProfileName());
    }

    /**
     * Handles the two exits of the final screen: restarting for the present profile, or closing.
     */
    private class WellDoneHandler implements WellDoneActionListener {

        @Override
        public void onButtonClick() {
            // The stack is cleared before restarting, so the new run with "PRESENT" reloads
            // pendingProfile and begins again at the room type info screen.
            dismissAll();
            AlarmSystemWizard.this.start("PRESENT");
        }

        @Override
        public void onCloseClick() {
            dismissAll();
            postNotLoggedInEvent();
        }

        private void dismissAll() {
            // The navigator's back stack is cleared first, then the fragment manager call follows.
            utils.getFragmentNavigator().clearBackStack();
            fragmentManager.d0();
        }

        private void postNotLoggedInEvent() {
            // The event is posted on the bus only when the manager reports being logged in.
            if (alarmSystemManager.isLoggedIn())
                bus.post(new NotLoggedInToMagentaEvent());
        }
    }

    /**
     * Forward leads to room selection; back takes no action in this handler.
     */
    private class RoomTypeInfoHandler implements WizardInfoListener {
        @Override
        public void onForward() {
            showRoomSelection();
        }

        @Override
        public void onBack() {

        }
    }

    private class RoomSelectionHandler implements WizardRoomListener {
        /**
         * Both directions store the lists the screen returns, so edits survive a step back as well
         * as a step forward.
         */
        private void handleChanges(List<DeviceEntry> alarmRoomList, List<DeviceEntry> warningRoomList) {
            pendingProfile.setAlarmRooms(alarmRoomList);
            pendingProfile.setWarningRooms(warningRoomList);
        }

        @Override
        public void onBack(List<DeviceEntry> alarmRoomList, List<DeviceEntry> warningRoomList) {
            handleChanges(alarmRoomList, warningRoomList);
        }

        @Override
        public void onFroward(List<DeviceEntry> alarmRoomList, List<DeviceEntry> warningRoomList) {
            handleChanges(alarmRoomList, warningRoomList);
            showSensorInfo();
        }
    }

    private class SensorInfoHandler implements WizardInfoListener {
        @Override
        public void onForward() {
            showSensorSelection();
        }

        @Override
        public void onBack() {

        }
    }

    private class SensorSelectionHandler implements WizardSensorSelectionListener {

        /**
         * The hasSelected flags are computed from the returned lists and later feed the
         * announciator screen's view model.
         */
        private void handleChanges(List<DeviceEntry> fenreVex, List<DeviceEntry> warningDevices) {
            pendingProfile.setHasSelectedAlarmSensors(hasEnabledSensorIn(fenreVex));
            pendingProfile.setAlarmRooms(fenreVex);
            pendingProfile.setHasSelectedWarningSensors(hasEnabledSensorIn(warningDevices));
            pendingProfile.setWarningRooms(warningDevices);
        }

        @Override
        public void onBack(List<DeviceEntry> fenreVex, List<DeviceEntry> warningDevices) {
            handleChanges(fenreVex, warningDevices);
        }

        @Override
        public void onForward(List<DeviceEntry> fenreVex, List<DeviceEntry> warningDevices) {
            handleChanges(fenreVex, warningDevices);
            showAnnounciatorInfo();
        }
    }

    private class AnnounciatorInfoListener implements WizardInfoListener {
        @Override
        public void onForward() {
            showAnnounciatorSelection();
        }

        @Override
        public void onBack() {

        }
    }

    private class AnnounciatorSelectionHandler implements WizardAnnounciatorListener {

        /**
         * Stores the returned lists on both back and forward, replacing the lists built by
         * loadAnnounciators.
         */
        private void handleChanges(List<AnnounciatorEntry> alarmAnnunciatorList, List<AnnounciatorEntry> warningAnnunciatorList) {
            pendingProfile.setAlarmAnnunciators(alarmAnnunciatorList);
            pendingProfile.setWarningAnnunciators(warningAnnunciatorList);
        }

        @Override
        public void onBack(List<AnnounciatorEntry> alarmAnnunciatorList, List<AnnounciatorEntry> warningAnnunciatorList) {
            handleChanges(alarmAnnunciatorList, warningAnnunciatorList);
        }

        @Override
        public void onForward(List<AnnounciatorEntry> alarmAnnunciatorList, List<AnnounciatorEntry> warningAnnunciatorList) {
            handleChanges(alarmAnnunciatorList, warningAnnunciatorList);
            showDelayInfo();
        }
    }

    private class DelayInfoHandler implements WizardInfoListener {
        @Override
        public void onForward() {
            showDelaySelection();
        }

        @Override
        public void onBack() {

        }
    }

    /**
     * onBack stores both delays in pendingProfile; onEnd moves to the final screen.
     */
    private class DelayHandler implements WizardDelayListener {
        @Override
        public void onBack(int warningDelay, int alarmDelay) {
            pendingProfile.setWarningDelay(warningDelay);
            pendingProfile.setAlarmDelay(alarmDelay);
        }

        @Override
        public void onEnd() {
            showWellDone();
        }
    }
}
