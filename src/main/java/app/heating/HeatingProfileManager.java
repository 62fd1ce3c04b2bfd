/*
 * Keeps heating schedules in two layers: the repository behind triggerCache holds profiles, stored
 * triggers and default temperatures per mode loaded from the backend, while triggersByProfile
 * holds lists being edited, one per room uuid. Editing methods read a room's list through
 * getTriggers, which creates or loads it on first use, and then change it in place or replace it
 * through putTriggers. saveProfileAsNew and deleteProfile write the edited lists back into the
 * repository and send them. Backend calls run as enqueued BackgroundTask instances, and most
 * change local state only after networkingFacade returns. Room views are built from the
 * DeviceRegistry by device type, each carrying its master temperature sensor from roomSensors,
 * which loadRoomMasterTemperatureSensors fills.
 */
package app.heating;

import io.reactivex.subjects.BehaviorSubject;

import app.core.ErrorConsumer;

import app.analytics2.UserPropertyRecorder;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.heating.data.LorneVia;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.HeatingProfile;
import de.meldalio.networking.beans.HeatingTrigger;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthome.android.data.remotecontrol.ThermalControl;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.commons.business.api.BackgroundTask;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.domain.Response;
import de.meldalio.smarthomeb2c.commons.util.MoEngageTracker;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.di.storage.DataCacheHolder;

import app.heating.data.HeatingProfile2;
import app.heating.data.HeatingRepository;
import app.heating.data.HeatingTriggerComparator;

import app.heating3.HeatingProfileUpdater;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages heating profiles, their triggers and the rooms with heating devices.
 */
public class HeatingProfileManager extends BaseTaskService {

    /*** Constants and static elements ***/
    private static final Logger LOG = LoggerFactory.getLogger(HeatingProfileManager.class);
    /**
     * Master temperature sensor of each room, keyed by room uuid
     */
    private final Map<String, String> roomSensors = new HashMap<>();
    /**
     * Not true cache but an intermediate storage of edited triggers, provided by {@link HeatingProfileManager#getTriggers(String, String)} and keyed by room uuid.
     */
    private final Map<String, List<CachedHeatingTrigger>> triggersByProfile = new HashMap<>();
    /**
     * Holds the sensor subscription made by observeDevices; it is cleared on every call so only
     * one subscription feeds the subject.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Typed as Observable for callers but created as a BehaviorSubject, so publishRoomDevices
     * casts it to emit, and each new subscriber first receives the last published set.
     */
    private final Observable<Set<DeviceModel>> devicesObservable = BehaviorSubject.create();
    /**
     * Repository of profiles, stored triggers and default temperatures per mode; edited lists from
     * triggersByProfile reach it only through saveProfileAsNew and deleteProfile.
     */
    private final HeatingRepository triggerCache;
    /*** Attributes and complex objects ***/
    private final DeviceRegistry remoteControlStore;
    private final DeviceApi dataSource;
    /**
     * Receives true from a background thread through postValue once applyHeatingProfiles has
     * rebuilt the cache.
     */
    private final MutableLiveData<Boolean> savedLiveData;
    /**
     * Applies a selected profile or mode; selectProfile delegates to it, and setThermalMode calls
     * that after the backend accepts the mode.
     */
    private final HeatingProfileUpdater selectionStore;
    /**
     * preferences and settings both record the number of loaded profiles in loadHeatingModes.
     */
    private final MoEngageTracker preferences;
    private final UserPropertyRecorder settings;

    /**
     * @param triggerCache       Manager for triggers, use it to set or retrieve them
     * @param remoteControlStore Storage for getting rooms and devices information
     * @param savedLiveData      Set to true after the heating profiles were loaded
     */
    public HeatingProfileManager(Context ctx, DeviceApi dataSource, HeatingRepository triggerCache, DeviceRegistry remoteControlStore, NetworkingFacade client, Bus bus, NetworkManager clientConnection, Lazy<DashboardLoader> deviceTypeEvents, Utils utils, MutableLiveData<Boolean> savedLiveData, HeatingProfileUpdater heatingProfileUpdater, MoEngageTracker preferences, UserPropertyRecorder userPropertyRecorder) {
        // networkingFacade, utils and context used below are not declared in this class and come
        // from BaseTaskService.
        super(ctx, client, bus, clientConnection, deviceTypeEvents, utils);
        this.triggerCache = triggerCache;
        this.remoteControlStore = remoteControlStore;
        this.dataSource = dataSource;
        this.savedLiveData = savedLiveData;
        selectionStore = heatingProfileUpdater;
        this.preferences = preferences;
        settings = userPropertyRecorder;
    }

    /**
     * Maps each day index (0 to 6) to the thermostat rooms, keyed by {@link LorneVia#getRoomUuid()}, and each room
     * to its triggers of the profile, keyed by time, with the temperature mode or else the temperature as value.
     *
     * @param profileId profile whose cached triggers are used
     */
    private HashMap<String, Object> buildTriggerMapByDay(String profileId) {
        // Keys are day indexes as strings, "0" to "6"; for the default week a day looks like {"0":
        // {roomUuid: {"0600": "ON", "2200": "ECO"}}}.
        HashMap<String, Object> dayMap = new HashMap<>();

        for (int i = 0; i < 7; i++) {
            HashMap<String, Object> roomMap = new HashMap<>();

            // The thermostat rooms are rebuilt for every day; rooms whose names compare equal
            // collapse into one there, so only that one room's triggers are sent.
            ArrayList<LorneVia> rooms = getThermostatRooms();
            for (LorneVia room : rooms) {
                HashMap<String, Object> roomTriggerMap = new HashMap<>();
                // The third argument is the day index; which stored triggers match is decided by
                // the repository.
                List<CachedHeatingTrigger> triggers = triggerCache.findTriggersByDeviceModeAndLevel(profileId, room.getRoomUuid(), i);
                for (CachedHeatingTrigger trigger : triggers) {
                    // Named modes are sent by name and only mode-less triggers by temperature; two
                    // triggers at the same time share one key, so the later one in the list wins.
                    if (trigger.getTemperatureMode() != null) {
                        roomTriggerMap.put(trigger.getTime(), trigger.getTemperatureMode());
                    } else {
                        roomTriggerMap.put(trigger.getTime(), trigger.getTemperature());
                    }
                }
                // A room without triggers on that day still gets an empty map.
                roomMap.put(room.getRoomUuid(), roomTriggerMap);
            }
            dayMap.put(String.valueOf(i), roomMap);
        }

        return dayMap;
    }

    /**
     * Builds an edited trigger under the placeholder profile id "new_profile_id", which
     * submitNewProfile later replaces with the id the server returns.
     */
    private CachedHeatingTrigger createTrigger(String key, int day, String temperatureNamedKey, String time, String temperature) {
        CachedHeatingTrigger trigger = new CachedHeatingTrigger();
        trigger.setRoomId(key);
        trigger.setDay(day);
        trigger.setTemperature(temperature);
        trigger.setTime(time);
        trigger.setTemperatureMode(temperatureNamedKey);
        trigger.setProfileId("new_profile_id");
        return trigger;
    }

    /**
     * Default week for a room without edits: 14 triggers, ON at 0600 and ECO at 2200 on each day 0
     * to 6, with temperatures as stored for those two modes.
     */
    private List<CachedHeatingTrigger> createDefaultTriggers(String key) {
        List<CachedHeatingTrigger> profileTriggers = new ArrayList<>();

        for (int day = 0; day < 7; day++) {

            profileTriggers.add(createTrigger(key, day, "ON", "0600", triggerCache.getValue("ON")));
            profileTriggers.add(createTrigger(key, day, "ECO", "2200", triggerCache.getValue("ECO")));

        }
        return profileTriggers;
    }

    /**
     * Provide room information with the room's devices of the given type
     *
     * @return the room, or null if the room is unknown or has no device of that type
     */
    private LorneVia getRoomOfType(String roomId, DeviceType deviceType) {

        RoomModel roomModel = remoteControlStore.getScene(roomId);
        // A null room model means the room id is unknown to the registry.
        if (roomModel == null) {
            return null;
        }

        List<DeviceModel> allRoomDevices = remoteControlStore.getDevicesByRoom(roomModel.getUuid());
        List<DeviceModel> devices = new ArrayList<>();

        // Only devices of exactly the requested type are kept; the room's other devices are
        // ignored.
        for (DeviceModel device : allRoomDevices) {
            if (device.getType() == deviceType) {
                devices.add(device);
            }
        }

        if (devices.size() == 0) {
            return null;
        }

        LorneVia room = new LorneVia();
        room.setDevicesWithTemperature(devices);
        room.setRoomUuid(roomModel.getUuid());
        room.setRoomName(roomModel.getName());
        room.setRoomTemperature(roomModel.getTemperature());
        // The master sensor is known only after loadRoomMasterTemperatureSensors has run for this
        // room; before that it is null.
        room.setMasterTemperatureDeviceId(roomSensors.get(roomModel.getUuid()));

        return room;
    }

    /**
     * Loads the triggers of the given profiles and replaces the cached profiles and triggers with them.
     */
    private Response applyHeatingProfiles(List<HeatingProfile> profiles) throws BackendException {
        // Triggers are fetched before the cache is cleared, so a failing request throws
        // BackendException and leaves the old profiles and triggers in place.
        List<HeatingTrigger> triggers = networkingFacade.getHeatingTriggers(profiles);

        // From here the cache is rebuilt from scratch; profiles missing from the response
        // disappear locally.
        triggerCache.clearProfiles();
        triggerCache.clearTriggers();

        // Triggers are stored before profiles; saveTriggerFromApi resolves each named mode to its
        // stored default.
        for (HeatingTrigger trigger : triggers) {
            saveTriggerFromApi(trigger);
        }

        for (HeatingProfile profile : profiles) {
            HeatingProfile2 p = new HeatingProfile2();

            p.setName(profile.getName());
            p.setId(profile.getProfileId());
            p.setActive(profile.isActive());
            p.setLastExecutionTime(profile.getLastExecutionTime());

            triggerCache.addProfile(p);
        }

        // postValue is used because this runs inside a background task; observers receive true on
        // the main thread.
        savedLiveData.postValue(true);
        return new Response();
    }

    /**
     * Orders rooms by name with String.compareTo, which is case sensitive; a null name throws
     * NullPointerException.
     */
    private static int compareRoomsByName(LorneVia room1, LorneVia room2) {
        return room1.getRoomName().compareTo(room2.getRoomName());
    }

    /**
     * Compares exactly like compareRoomsByName, so getTemperatureRooms and getThermostatRooms sort
     * alike.
     */
    private static int compareRoomsByTitle(LorneVia room1, LorneVia room2) {
        return room1.getRoomName().compareTo(room2.getRoomName());
    }

    /**
     * Turns the device ids from observeHeatingSensors into devices from the registry and emits
     * them as a set, dropping duplicates.
     */
    private void publishRoomDevices(Set<String> deviceIds) {
        List<DeviceModel> devices = new ArrayList<>();
        for (String id : deviceIds) {
            devices.add(remoteControlStore.getDevice(id));
        }
        ((BehaviorSubject) devicesObservable).onNext(new HashSet<DeviceModel>(devices));
    }

    /**
     * Converts a trigger received from the backend into a cached trigger and stores it.
     * Named temperature modes get their default temperature.
     */
    private void saveTriggerFromApi(HeatingTrigger trigger) {
        CachedHeatingTrigger t = new CachedHeatingTrigger();

        // The backend temperature field holds either a mode name or a number; for a name the
        // temperature becomes that mode's default, e.g. "ECO" with a stored default "17.5" gives
        // temperature "17.5" and mode ECO, and with none stored gives "0.0".
        if ("ECO".equals(trigger.getTemperature())) {
            t.setTemperature(String.valueOf(getDefaultTemperature("ECO")));
            t.setTemperatureMode("ECO");
        } else if ("ON".equals(trigger.getTemperature())) {
            t.setTemperature(String.valueOf(getDefaultTemperature("ON")));
            t.setTemperatureMode("ON");
        } else if ("COMFORT".equals(trigger.getTemperature())) {
            t.setTemperature(String.valueOf(getDefaultTemperature("COMFORT")));
            t.setTemperatureMode("COMFORT");
        } else if ("OFF".equals(trigger.getTemperature())) {
            t.setTemperature(String.valueOf(getDefaultTemperature("OFF")));
            t.setTemperatureMode("OFF");
        } else {
            // Numeric values are kept as text and the mode stays null, so buildTriggerMapByDay
            // later sends the temperature.
            t.setTemperature(trigger.getTemperature());
        }

        // The day name must be a decimal index such as "3"; anything else throws
        // NumberFormatException.
        t.setDay(Integer.parseInt(trigger.getDayName()));
        t.setRoomId(trigger.getRoomId());
        t.setProfileId(trigger.getProfileId());
        t.setTime(trigger.getTime());

        triggerCache.addTrigger(t);
    }

    /**
     * Submits the triggers stored under the placeholder profile id as a new profile and then stores them
     * under the profile id returned by the server.
     *
     * @param theName name of the new profile
     */
    private void submitNewProfile(final String theName) {
        // The request reads the placeholder triggers from the repository, so saveProfileAsNew must
        // have stored them first.
        new BackgroundTask(HeatingProfileManager.this, TaskType.SUBMIT_CREATED_PROFILE) {
            @Override
            public Response doRequest() throws BackendException {
                HashMap<String, Object> theTriggers = buildTriggerMapByDay("new_profile_id");

                String profileId;
                // On failure the placeholder triggers are dropped so a later save starts clean,
                // and the exception is rethrown to fail the task.
                try {
                    profileId = networkingFacade.submitCreatedProfile(theName, theTriggers);
                } catch (BackendException e) {
                    utils.getErrorReporter().report(e, "Failed to submit created Profile");
                    triggerCache.removeTriggersByDevice("new_profile_id");
                    throw e;
                }

                // Update placeholder triggers with new created profile Id.
                List<CachedHeatingTrigger> oldTriggers = triggerCache.findTriggersByDevice("new_profile_id");
                // The triggers were read before this removal so they can be re-added below under
                // the server's profile id.
                triggerCache.removeTriggersByDevice("new_profile_id");
                for (CachedHeatingTrigger trigger : oldTriggers) {
                    trigger.setProfileId(profileId);
                    triggerCache.addTrigger(trigger);
                }

                // The new profile starts inactive, with -1 as last execution time.
                HeatingProfile2 profile = new HeatingProfile2();
                profile.setName(theName);
                profile.setId(profileId);
                profile.setActive(false);
                profile.setLastExecutionTime(-1L);

                triggerCache.addProfile(profile);
                return new Response();
            }
        }.enqueue();
    }


    /**
     * Sends the repository triggers of the given profile id, grouped by day and room by
     * buildTriggerMapByDay; nothing local changes.
     */
    private void submitTriggers(final String id) {

        new BackgroundTask(HeatingProfileManager.this, TaskType.SUBMIT_TRIGGER) {
            @Override
            public Response doRequest() throws BackendException {
                //Prepare all triggers for sending by day
                HashMap<String, Object> triggers = buildTriggerMapByDay(id);

                networkingFacade.submitTriggers(id, triggers);

                return new Response();
            }
        }.enqueue();
    }

    /**
     * Passes the key as comfort temperature to every device of type THERMAL_CONTROL; each such
     * device must be a ThermalControl, or the cast throws ClassCastException.
     */
    private void setRoomIdOnThermostats(String key) {
        for (DeviceModel device : remoteControlStore.getDevicesByType(DeviceType.THERMAL_CONTROL)) {
            ThermalControl thermalControl = (ThermalControl) device;
            thermalControl.setComfortTemperature(key);
        }
    }

    /**
     * Works on the edited list of the trigger's room (room id as first argument of getTriggers,
     * profile id as second) and stores a new filtered list.
     */
    public void removeTrigger(CachedHeatingTrigger trigger) {
        List<CachedHeatingTrigger> currentTriggers = getTriggers(trigger.getRoomId(), trigger.getProfileId());
        List<CachedHeatingTrigger> setTriggers = new ArrayList<>();

        for (CachedHeatingTrigger theTrigger : currentTriggers){
            // Every trigger with the same day, time and room is dropped, so duplicates at that
            // slot go too; the time of each listed trigger must be non-null.
            if (theTrigger.getDay() != trigger.getDay() || !theTrigger.getTime().equals(trigger.getTime()) || !theTrigger.getRoomId().equals(trigger.getRoomId())){
                setTriggers.add(theTrigger);
            }
        }

        putTriggers(trigger.getRoomId(), setTriggers);
    }

    /**
     * Keeps the order of getProfilesOrdered; the result is empty when no profile is active.
     */
    public List<HeatingProfile2> getActiveProfiles() {
        List<HeatingProfile2> activeProfiles = new ArrayList<>();
        List<HeatingProfile2> profiles = triggerCache.getProfilesOrdered();

        for (HeatingProfile2 profile : profiles){
            if (profile.isActive()){
                activeProfiles.add(profile);
            }
        }

        return activeProfiles;
    }

    /**
     * Returns the first active profile in that order, or null if none is active.
     */
    public HeatingProfile2 getActiveProfile(){
       List<HeatingProfile2> profiles = getHeatingProfiles();

       for (HeatingProfile2 profile : profiles){
           if(profile.isActive()){
               return profile;
           }
       }
       return null;
    }

    /**
     * Map from mode name to default temperature text, as kept by the repository.
     */
    public Map<String, String> getDefaultTemperatures() {
        return triggerCache.getValues();
    }

    public Observable<Set<DeviceModel>> observeDevices() {

        // Each call replaces the previous subscription that feeds the same subject.
        disposables.clear();
        disposables.add(
                dataSource.observeHeatingSensors()
                        .compose(utils.getSchedulers().getAsyncObservableTransformer())
                        .subscribe(this::publishRoomDevices, new ErrorConsumer())
        );

        // Subscribers to the BehaviorSubject first receive the last emitted set, then later
        // updates.
        return devicesObservable;
    }

    /**
     * Provide the edited triggers of a room and profile that belong to the given day.
     */
    public ArrayList<CachedHeatingTrigger> getTriggersForDay(String key, String dayName, int matchDay) {

        ArrayList<CachedHeatingTrigger> matchTrigger = new ArrayList<>();
        // getTriggers creates and stores the room's edited list if none exists yet, so this read
        // can fill triggersByProfile.
        List<CachedHeatingTrigger> triggers = getTriggers(key, dayName);

        for (CachedHeatingTrigger trigger : triggers) {
            if (trigger.getDay() == matchDay) {
                matchTrigger.add(trigger);
            }
        }
        return matchTrigger;
    }

    /**
     * When provided a temperature mode as key for {@link CachedHeatingTrigger#getTemperatureMode()} return its default temperature value.
     *
     * @return the stored default temperature, or 0 if none is stored or it can't be parsed
     */
    public float getDefaultTemperature(String theHeatingMode) {
        // Example: a stored "21.5" gives 21.5f; a missing value gives 0 without a report; "abc" is
        // reported and gives 0.
        String defaultTemperatureValue = triggerCache.getValue(theHeatingMode);
        if (defaultTemperatureValue == null) {
            return 0;
        }

        try {
            return Float.parseFloat(defaultTemperatureValue);
        } catch (NumberFormatException | NullPointerException e) {
            utils.getErrorReporter().report(e, "Failed to parse Default Temperature Value");
            return 0;
        }
    }

    /**
     * Groups the registered heating devices by the name of the room they belong to.
     */
    public TreeMap<String, List<DeviceModel>> getDevicesPerRoomStructure() {

        // TreeMap keys are room names, so rooms come out sorted by name and rooms sharing a name
        // share one list.
        TreeMap<String, List<DeviceModel>> devicesPerRoom = new TreeMap<>();

        for (DeviceModel d : remoteControlStore.getAllDevices()) {
            // Only THERMOSTAT devices are grouped.
            if (d.getType() == DeviceType.THERMOSTAT) {
                try {
                    // If no room is found for the device, the NullPointerException is caught and
                    // the device is reported, logged and left out.
                    String roomId = remoteControlStore.getScene(d.getRoomId()).getName();

                    List<DeviceModel> roomDevices = devicesPerRoom.get(roomId);
                    if (roomDevices == null) {
                        roomDevices = new ArrayList<>();
                        devicesPerRoom.put(roomId, roomDevices);
                    }

                    roomDevices.add(d);
                } catch (NullPointerException e) {
                    utils.getErrorReporter().report(e, "Failed to getDevicesPerRoomStructure");
                    LOG.error("No room available for device {}", d);
                }
            }
        }

        return devicesPerRoom;
    }

    /**
     * Loads the heating profiles and their triggers from the backend into the local cache
     */
    public void loadHeatingModes() {
        new BackgroundTask(HeatingProfileManager.this, TaskType.GET_HEATING_MODES) {
            @Override
            public Response doRequest() throws BackendException {
                List<HeatingProfile> profiles = networkingFacade.getHeatingModes();

                // The count is recorded with both trackers before the triggers are loaded, so it
                // is recorded even when the trigger request fails.
                int heatingProfileCount = profiles.size();
                preferences.setIntAttribute("heatingProfilesCount", heatingProfileCount);
                settings.setUserProperty("heatingProfilesCount", heatingProfileCount);

                // Fetches the triggers for these profiles and rebuilds the cache; a
                // BackendException from there fails the task.
                return applyHeatingProfiles(profiles);
            }
        }.enqueue();
    }

    public List<HeatingProfile2> getHeatingProfiles() {
        return triggerCache.getProfilesOrdered();
    }

    /**
     * Using room identity, this will provide room objects with logical grouping identities like name and list of internal devices
     */
    public LorneVia getThermostatRoom(String roomId) {
        return getRoomOfType(roomId, DeviceType.THERMOSTAT);
    }

    /**
     * Using room identity, this will provide room objects with logical grouping identities like name and list of internal devices
     */
    public LorneVia getTemperatureRoom(String roomId) {
        return getRoomOfType(roomId, DeviceType.TEMPERATURE);
    }

    /**
     * @return A Collection of all rooms having thermostats
     */
    public ArrayList<LorneVia> getThermostatRooms() {

        // A TreeSet ordered by room name: the result is sorted by name, and of two rooms with
        // equal names only the first added stays.
        Set<LorneVia> rooms = new TreeSet<>(
                (room1, room2) -> compareRoomsByName(room1, room2)
        );

        // Builds rooms as getRoomOfType does, for every room, keeping only those with at least one
        // thermostat.
        for (RoomModel roomModel : remoteControlStore.getAllScenes()) {

            List<DeviceModel> allRoomDevices = remoteControlStore.getDevicesByRoom(roomModel.getUuid());
            List<DeviceModel> devices = new ArrayList<>();

            for (DeviceModel device : allRoomDevices) {
                if (device.getType() == DeviceType.THERMOSTAT) {
                    devices.add(device);
                }
            }

            if (devices.size() == 0) {
                continue;
            }

            LorneVia room = new LorneVia();
            room.setDevicesWithTemperature(devices);
            room.setRoomUuid(roomModel.getUuid());
            room.setRoomName(roomModel.getName());
            room.setRoomTemperature(roomModel.getTemperature());
            room.setMasterTemperatureDeviceId(roomSensors.get(roomModel.getUuid()));

            rooms.add(room);
        }

        return new ArrayList<>(rooms);
    }


    /**
     * Loads the master temperature sensors of the given rooms from the backend.
     *
     * @param uuids room uuids
     */
    public void loadRoomMasterTemperatureSensors(final List<String> uuids) {

        new BackgroundTask(HeatingProfileManager.this, TaskType.GET_ROOM_MASTER_TEMPERATURE_SENSOR) {
            @Override
            public Response doRequest() throws BackendException {
                String sensorId;

                // Each returned room id gets its sensor id, or null when the backend sends none;
                // rooms not in the response keep their previous entry.
                Map<String, String> ids = networkingFacade.getRoomMasterTemperatureSensor(uuids);
                for (String id : ids.keySet()) {
                    // Both branches store the map's value for the id.
                    if (ids.get(id) != null) {
                        sensorId = ids.get(id);
                        roomSensors.put(id, sensorId);
                    } else {
                        roomSensors.put(id, null);
                    }
                }

                return new Response();
            }
        }.enqueue();
    }

    /**
     * Lists rooms with temperature devices, sorted by name; equal names collapse to one room as in
     * getThermostatRooms.
     */
    public ArrayList<LorneVia> getTemperatureRooms() {
        Set<LorneVia> rooms = new TreeSet<>(
                (room1, room2) -> compareRoomsByTitle(room1, room2)
        );

        for (RoomModel roomModel : remoteControlStore.getAllScenes()) {

            List<DeviceModel> allRoomDevices = remoteControlStore.getDevicesByRoom(roomModel.getUuid());
            List<DeviceModel> devices = new ArrayList<>();

            for (DeviceModel device : allRoomDevices) {
                if (device.getType() == DeviceType.TEMPERATURE) {
                    devices.add(device);
                }
            }

            // A room needs two or more temperature devices; with 0 or 1 it is skipped.
            if (devices.size() < 2) {
                continue;
            }

            LorneVia room = new LorneVia();
            room.setDevicesWithTemperature(devices);
            room.setRoomUuid(roomModel.getUuid());
            room.setRoomName(roomModel.getName());
            room.setRoomTemperature(roomModel.getTemperature());
            room.setMasterTemperatureDeviceId(roomSensors.get(roomModel.getUuid()));

            rooms.add(room);
        }

        return new ArrayList<>(rooms);
    }

    public List<DeviceModel> getTemperatureDevices(String roomUuid) {
        return remoteControlStore.getDevicesByTypeAndRoom(DeviceType.TEMPERATURE, roomUuid);
    }

    /**
     * The first argument is the key in triggersByProfile and, for a new profile, the room id of
     * the default triggers; callers pass the room uuid first and the profile id second.
     */
    public List<CachedHeatingTrigger> getTriggers(String profileId, String deviceUuid) {
        List<CachedHeatingTrigger> triggers = triggersByProfile.get(profileId);

        // Once a list is stored for a key, later calls return that same list whatever the second
        // argument, until clearTriggers, putTriggers or copyTriggersToProfiles replaces it.
        if (triggers == null) {

            // The placeholder profile id marks an unsaved profile, so the room starts with the
            // default week instead of stored triggers.
            if (deviceUuid != null && deviceUuid.equals("new_profile_id")) {
                triggers = createDefaultTriggers(profileId);
            } else {
                triggers = triggerCache.findTriggersByDeviceAndMode(profileId, deviceUuid);
            }

            // The stored list is the one returned, so callers that sort or add to it change the
            // edited state directly.
            triggersByProfile.put(profileId, triggers);

        }

        return triggers;
    }

    /**
     * Collects the edited lists of keys already present; rooms never opened through getTriggers
     * are not included.
     */
    public List<CachedHeatingTrigger> getAllTriggers(String deviceUuid) {
        List<CachedHeatingTrigger> allTriggers = new ArrayList<>();
        for (String key : triggersByProfile.keySet()) {
            List<CachedHeatingTrigger> triggers = getTriggers(key, deviceUuid);
            allTriggers.addAll(triggers);
        }
        return allTriggers;
    }

    public boolean hasThermostats() {
        // Queries the device cache for rows whose device_type column holds the ordinal of
        // THERMOSTAT; true if at least one exists.
        return DataCacheHolder.getInstance(context, utils.getErrorReporter()).getDeviceCache().find(new String[]{String.valueOf(DeviceType.THERMOSTAT.ordinal())}, "device_type=?").isEmpty() == false;
    }

    /**
     * Starting at the day of the first trigger, adds for every day without triggers a trigger at 00:00
     * that continues the last trigger of the days before.
     */
    public void fillMissingDays(String profileId, String deviceUuid, List<CachedHeatingTrigger> triggers) {

        // An empty list is left unchanged.
        if (triggers.size() > 0) {

            CachedHeatingTrigger lastTrigger = null;
            List<CachedHeatingTrigger> newTriggers = new ArrayList<>();

            // The walk starts at the day of the list's first element and wraps: firstDay 5 visits
            // 5, 6, 0, 1, 2, 3, 4.
            int firstDay = triggers.get(0).getDay();
            for (int i = firstDay; i < firstDay + 7; i++) {
                int day = i % 7;
                // Days are read from the stored edited list of profileId, not from the triggers
                // argument; saveProfileAsNew passes the same list for both.
                List<CachedHeatingTrigger> dayTriggers = getTriggersForDay(profileId, deviceUuid, day);
                // Example: triggers only on day 5, ending with ECO, give days 6, 0, 1, 2, 3 and 4
                // an ECO trigger at 0000 each, so the last setting carries over.
                if (dayTriggers.size() == 0 && lastTrigger != null) {
                    CachedHeatingTrigger trigger = new CachedHeatingTrigger();
                    trigger.setRoomId(lastTrigger.getRoomId());
                    trigger.setTemperatureMode(lastTrigger.getTemperatureMode());
                    trigger.setTemperature(lastTrigger.getTemperature());
                    trigger.setProfileId(lastTrigger.getProfileId());

                    trigger.setDay(day);
                    trigger.setTime("0000");

                    newTriggers.add(trigger);
                } else {
                    // The last element of the day's list, in list order, becomes the setting
                    // carried forward; the first visited day must have triggers for this to exist.
                    lastTrigger = dayTriggers.get(dayTriggers.size() - 1);
                }
            }
            // Filled triggers are added after the walk, so they don't count as existing triggers
            // for later days.
            triggers.addAll(newTriggers);
        }
    }

    public List<HeatingProfile2> getProfiles() {
        return triggerCache.getProfilesOrdered();
    }

    public HeatingProfile2 getProfile(String profileId) {
        return triggerCache.findProfile(profileId);
    }

    /**
     * Removes the master temperature sensor of the room and reloads the room's sensor.
     */
    public void removeRoomMasterTemperatureSensor(final String uuid) {
        // The reload runs as its own task, enqueued from inside this one after the removal
        // succeeds.
        new BackgroundTask(HeatingProfileManager.this, TaskType.NONE) {
            @Override
            public Response doRequest() throws BackendException {
                networkingFacade.removeRoomMasterTemperatureSensor(uuid);
                List<String> uuids = new ArrayList<>();
                uuids.add(uuid);
                loadRoomMasterTemperatureSensors(uuids);
                return new Response();
            }
        }.enqueue();
    }

    /**
     * Stores the default temperature of a temperature mode.
     */
    public void setDefaultTemperature(String mode, String temperatureValue) {
        // Stores locally only; submitDefaultTemperature sends the value to the backend first.
        triggerCache.putValue(mode, temperatureValue);
    }

    /**
     * Sends the default temperature of a temperature mode to the gateway and stores it once sent.
     */
    public void submitDefaultTemperature(final String mode, final float temperature) {
        new BackgroundTask(HeatingProfileManager.this, TaskType.UPDATE_DEFAULT_TEMPERATURE) {
            @Override
            public Response doRequest() throws BackendException {
                // The local default is stored only after the backend call returns; on
                // BackendException it stays unchanged. Example: 21.5f is stored as "21.5".
                networkingFacade.setDefaultTemperatures(mode, temperature);
                setDefaultTemperature(mode, String.valueOf(temperature));
                return new Response();
            }
        }.enqueue();
    }

    /**
     * Sends the mode only; no local state changes.
     */
    @Deprecated
    public void setHeatingMode(final String mode) {
        BackgroundTask mBackgroundTask = new BackgroundTask(HeatingProfileManager.this, TaskType.SET_HEATING_MODE) {
            @Override
            public Response doRequest() throws BackendException {
                networkingFacade.setHeatingMode(mode);
                return new Response();
            }
        };
        mBackgroundTask.enqueue();
    }

    /**
     * Sets the master temperature sensor of the room and reloads the room's sensor.
     */
    public void setRoomMasterTemperatureSensor(String roomUuid, String sensorUuuid) {
        new BackgroundTask(HeatingProfileManager.this, TaskType.NONE) {
            @Override
            public Response doRequest() throws BackendException {

                // Same pattern as the removal: set on the backend, then reload this room's sensor
                // into roomSensors.
                networkingFacade.setRoomMasterTemperatureSensor(roomUuid, sensorUuuid);
                List<String> uuids = new ArrayList<>();

                uuids.add(roomUuid);
                loadRoomMasterTemperatureSensors(uuids);
                return new Response();
            }
        }.enqueue();
    }

    /**
     * Sets the thermal mode on all thermostats, selects it as profile and applies it to the thermal controls.
     */
    public void setThermalMode(final String key) {
        new BackgroundTask(HeatingProfileManager.this, TaskType.NONE) {
            @Override
            public Response doRequest() throws BackendException {

                // The mode is sent for all thermostat uuids from the data source; selection and
                // the thermal control update happen only if this call succeeds.
                List<String> thermostatUuids = dataSource.getThermostatUuids();
                networkingFacade.setThermalMode(key, thermostatUuids);

                selectProfile(key);

                setRoomIdOnThermostats(key);
                return new Response();
            }
        }.enqueue();
    }

    /**
     * Stores the edited triggers under the placeholder profile id and submits them as a new profile.
     *
     * @param name saved name for profile
     */
    public void saveProfileAsNew(String name, String deviceUuid) {
        // Every edited room list is stored under the placeholder id; keys with null lists are
        // skipped.
        for (String key : triggersByProfile.keySet()) {
            List<CachedHeatingTrigger> triggers = triggersByProfile.get(key);
            if (triggers == null) {
                continue;
            }

            // Fills empty days in place, so the edited list itself grows too.
            fillMissingDays(key, deviceUuid, triggers);
            // Old placeholder triggers of this room are removed first, so a repeated save doesn't
            // store them twice.
            triggerCache.removeTriggersByDeviceAndMode("new_profile_id", key);

            for (CachedHeatingTrigger t : triggers) {
                // A new trigger built from t gets the placeholder id, so t itself keeps its
                // profile id.
                CachedHeatingTrigger cachedHeatingTrigger = new CachedHeatingTrigger(t);
                cachedHeatingTrigger.setProfileId("new_profile_id");
                triggerCache.addTrigger(cachedHeatingTrigger);
            }
        }

        // submitNewProfile sends only the placeholder triggers of thermostat rooms, since
        // buildTriggerMapByDay walks only those.
        submitNewProfile(name);
    }

    /**
     * Replaces the stored triggers of the profile with the edited ones and submits them.
     */
    public void deleteProfile(String profileId) {
        // Clears the repository triggers of this profile id, then stores every edited trigger and
        // sends the profile's triggers.
        triggerCache.removeTriggersByDevice(profileId);

        for (String key : triggersByProfile.keySet()) {
            List<CachedHeatingTrigger> cachedTriggers = triggersByProfile.get(key);
            if (cachedTriggers != null) {
                for (CachedHeatingTrigger tr : cachedTriggers) {
                    // The edited objects themselves are added, each with the profile id it already
                    // has.
                    triggerCache.addTrigger(tr);
                }
            }
        }

        submitTriggers(profileId);
    }

    public void selectProfile(String mode) {
        selectionStore.applyProfile(mode);
    }

    /**
     * Refreshes the temperatures of the edited triggers with a temperature mode from the mode's
     * default temperature, or "5" if none is stored.
     */
    public void refreshTriggerTemperatures(String deviceUuid) {

        // iterate rooms, by assigned thermostats
        for (LorneVia room : getThermostatRooms()) {
            // May create default lists for rooms not yet edited when deviceUuid is the placeholder
            // id.
            List<CachedHeatingTrigger> triggers = getTriggers(room.getRoomUuid(), deviceUuid);
            if (triggers != null) {
                for (CachedHeatingTrigger t : triggers) {
                    if( t.getTemperatureMode() != null) {
                        String value = triggerCache.getValue(t.getTemperatureMode());
                        // A missing or empty default becomes "5"; mode-less triggers keep their
                        // own temperature.
                        if (TextUtils.isEmpty(value)) {
                            t.setTemperature("5");
                        } else {
                            t.setTemperature(value);
                        }
                    }
                }
            }
        }
    }

    /**
     * @param key room uuid under which the edited triggers are kept
     */
    public void putTriggers(String key, List<CachedHeatingTrigger> triggers) {
        // The list is stored by reference, so later changes to it by the caller show in the edited
        // state.
        triggersByProfile.put(key, triggers);
    }

    /**
     * Renames the profile on the server and in the local cache.
     *
     * @param newName human readable name to set a profile
     */
    public void changeProfileName(final String profileId, final String newName) {
        new BackgroundTask(HeatingProfileManager.this, TaskType.CHANGE_HEATING_PROFILE_NAME) {
            @Override
            public Response doRequest() throws BackendException {
                // The local name changes only after the backend accepts it; findProfile must find
                // the profile here.
                networkingFacade.changeProfileName(profileId, newName);

                HeatingProfile2 profile = triggerCache.findProfile(profileId);
                profile.setName(newName);
                triggerCache.updateProfile(profile);

                return new Response();
            }
        }.enqueue();
    }

    public void clearTriggers() {
        // Drops all edits; the next getTriggers call loads or creates the lists again.
        triggersByProfile.clear();
    }

    /**
     * Replaces the triggers of the given days with copies of the triggers of the day {@code sunday},
     * if that day has triggers.
     */
    public void updateDaysForTrigger(int sunday, ArrayList<Integer> sameDays, String key, String roomId) {

        // Sorts the stored list in place.
        List<CachedHeatingTrigger> allTriggers = getTriggers(key, roomId);
        Collections.sort(allTriggers, new HeatingTriggerComparator());

        List<CachedHeatingTrigger> currentDayTriggers = new ArrayList<>();
        for (CachedHeatingTrigger trigger : allTriggers) {
            if (trigger.getDay() == sunday) {
                currentDayTriggers.add(trigger);
            }
        }
        Collections.sort(currentDayTriggers, new HeatingTriggerComparator());


        List<CachedHeatingTrigger> newCopiedTriggers = new ArrayList<>();
        // The HashSet removes repeated target days so each gets one set of copies; e.g. source day
        // 0 with 0600 ON and 2200 ECO and sameDays [1, 2, 2] gives four copies.
        for (int otherDay : new HashSet<>(sameDays)) {
            for (CachedHeatingTrigger trigger : currentDayTriggers) {

                CachedHeatingTrigger copyTrigger = new CachedHeatingTrigger();
                copyTrigger.setTemperature(trigger.getTemperature());
                copyTrigger.setProfileId(trigger.getProfileId());
                copyTrigger.setTemperatureMode(trigger.getTemperatureMode());
                copyTrigger.setRoomId(trigger.getRoomId());
                copyTrigger.setTime(trigger.getTime());

                copyTrigger.setDay(otherDay);
                newCopiedTriggers.add(copyTrigger);
            }
        }

        List<CachedHeatingTrigger> finalDeleteTriggers = new ArrayList<>();

        // Target days are cleared only when the source day has triggers; with an empty source
        // nothing is removed or added, only the order changes.
        if (!currentDayTriggers.isEmpty()) {
            for (CachedHeatingTrigger trigger : allTriggers) {

                // If sameDays holds the source day itself, its triggers are removed too and
                // replaced by their copies.
                if (sameDays.contains(trigger.getDay())) {
                    finalDeleteTriggers.add(trigger);
                }
            }
        }

        allTriggers.removeAll(finalDeleteTriggers);
        allTriggers.addAll(newCopiedTriggers);

        Collections.sort(allTriggers, new HeatingTriggerComparator());

        // allTriggers is already the stored list for key, so this keeps the same object under key.
        putTriggers(key, allTriggers);
    }

    /**
     * Replaces the edited triggers of the given rooms with copies of the triggers of the base room.
     *
     * @param keys room uuids
     */
    public void copyTriggersToProfiles(String baseKey, String baseRoomId, List<String> keys) {

        // The source list is held locally, so it stays usable even when keys contains baseKey and
        // that entry is removed below.
        List<CachedHeatingTrigger> allTriggers = getTriggers(baseKey, baseRoomId);

        for (String k : keys) {
            triggersByProfile.remove(k);
            List<CachedHeatingTrigger> copyTriggerList = new ArrayList<>();

            for (CachedHeatingTrigger trigger : allTriggers) {
                // Each copy keeps day, mode, temperature, time and profile id but takes the target
                // room id.
                CachedHeatingTrigger copyTrigger = new CachedHeatingTrigger();
                copyTrigger.setDay(trigger.getDay());
                copyTrigger.setTemperatureMode(trigger.getTemperatureMode());
                copyTrigger.setTemperature(trigger.getTemperature());
                copyTrigger.setProfileId(trigger.getProfileId());
                copyTrigger.setRoomId(k);
                copyTrigger.setTime(trigger.getTime());
                copyTriggerList.add(copyTrigger);
            }

            // Replaces the target room's edits with the fresh list of copies.
            putTriggers(k, copyTriggerList);
        }
    }
}
