/*
 * Sends device commands through the networking facade and copies some of the sent values into the
 * local device table through deviceDao. Most commands are Completable or Observable wrappers built
 * with fromAction or fromCallable, which run nothing until subscribed. A few run as BackgroundTask
 * instances, either on the class's own thread pool or through enqueue. switchHomeStateWithRetry
 * subscribes itself and returns the Disposable. It retries the backend call for up to two minutes,
 * then updates HomePresence, calls the optional callback and publishes the state on
 * homeStateRelay, in that order. Thermostat queries read the in-memory DeviceRegistry, not the
 * database.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import io.reactivex.subjects.BehaviorSubject;

import android.annotation.SuppressLint;
import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.PlayerProperties;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.enums.HomeState;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.ThermalControl;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.domain.Response;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.database.device.DevicePersistenceMapper;
import app.database.device.EntityDao;

import app.device.model.AccountDevice;
import app.device.model.ProductDevice;
import app.device.model.SensorDevice;
import app.device.model.SmartDevice;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Device api is a facade for the NetworkingFacade.
 * It sends device commands and keeps the local device entries in sync.
 */
@SuppressLint("StaticFieldLeak")
public class DeviceApi extends BaseTaskService {

    /**
     * Called from applyHomeState once the backend has accepted the new state and HomePresence has
     * been updated. This happens before the state is emitted on homeStateRelay.
     */
    public interface Callback2 {
        public void onStateApplied();
    }

    private final Lazy<SentryHelper> sentryHelper;
    private final DeviceRegistry remoteControlStore;
    private final HomePresence homePresence;
    /**
     * Replays the last emitted home state to each new subscriber. It starts empty, so subscribers
     * get nothing until the first successful switchHomeStateWithRetry.
     */
    private final BehaviorSubject<HomeState> homeStateRelay = BehaviorSubject.create();
    private final EntityDao<SmartDevice> deviceDao;
    /**
     * Three-thread pool used only by setDimmerInBackground; the other background tasks here go
     * through enqueue.
     */
    private final Executor executor = Executors.newFixedThreadPool(3);

    public DeviceApi(Context context, DeviceRegistry remoteControlStore,
                     NetworkingFacade networkingFacade, Bus bus, NetworkManager networkManager,
                     HomePresence homePresence, Lazy<DashboardLoader> lazyDispatcher, Lazy<SentryHelper> sentryHelper, Utils utils) {
        super(context, networkingFacade, bus, networkManager, lazyDispatcher, utils);
        this.sentryHelper = sentryHelper;
        this.remoteControlStore = remoteControlStore;
        this.homePresence = homePresence;
        // Built once per DeviceApi. The sentryHelper.get() call here resolves the Lazy
        // SentryHelper during construction rather than on first use.
        deviceDao = new EntityDao(new DevicePersistenceMapper(), sentryHelper.get());
    }

    public SmartDevice findDevice(String uuid) {
        // Returns the first row whose uuid matches. It gives null both when there is no match and
        // when find returns null.
        List<SmartDevice> list = deviceDao.find(new String[]{uuid}, "uuid=? ");
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public List<SmartDevice> listDevices(DeviceType deviceType) {
        // Device types are stored as their enum ordinal in string form, for example "3" for the
        // fourth constant. Reordering DeviceType constants would change which rows match.
        return deviceDao.find(new String[]{String.valueOf(deviceType.ordinal())}, "device_type=?");
    }

    /**
     * Set the dimmer without any further network activities
     */
    public void setDimmerInBackground(final String aktorId, final int aLightLevel) {
        // Runs on this class's executor instead of enqueue. The empty Response carries no data
        // back.
        new BackgroundTask(this, TaskType.SET_DIMMER_LEVEL) {
            @Override
            public Response doRequest() throws BackendException {
                DeviceApi.this.networkingFacade.setDimmerCommand(aktorId, aLightLevel);
                return new Response();
            }
        }.executeOnExecutor(executor);
    }

    /**
     * Async version of setDimmerInBackground
     */
    public Completable setDimmerAsync(final String aktorId, final int aLightLevel) {
        // Nothing is sent until subscription. No scheduler is applied, so the command runs on the
        // subscribing thread unless the caller adds one.
        return Completable.fromAction(() -> setDimmer(aktorId, aLightLevel));
    }

    public Completable setHeatingSensorsAsync(final String[] sensorIds) {
        return Completable.fromAction(() -> setHeatingSensors(sensorIds));
    }

    /*
        SERVICE METHODS
     */

    public Disposable switchHomeState(final HomeState aState) {
        // Same as switchHomeStateWithRetry, with no callback.
        return switchHomeStateWithRetry(aState, null);
    }

    public Disposable switchHomeStateWithRetry(final HomeState aState, final Callback2 aCallback) {
        // Captured once per call, so the two-minute limit counts from the first attempt and
        // includes every retry sleep.
        long startMillis = System.currentTimeMillis();
        // The retry predicate re-runs setHomeState after each failure while shouldRetry returns
        // true. Each retry waits at least 500 ms, so a backend that always fails gets at most
        // about 240 retries before the final error goes to Sentry. The home state is applied only
        // on completion.
        return Completable.fromAction(() -> setHomeState(aState))
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .retry((retry, throwable) -> shouldRetry(startMillis, retry, throwable))
                .doOnComplete(() -> applyHomeState(aState, aCallback))
                .subscribe(() -> emitHomeState(aState), utils.getSentryHelper()::captureException);
    }

    public Completable updateHueAsync(String aktorId, String param1, String param2, String param3, boolean aIsTunable) {
        // Sends the hue command and then also rewrites the matching local device row (see
        // updateHueDevice).
        return Completable.fromAction(() -> updateHueDevice(aktorId, param1, param2, param3, aIsTunable));
    }

    public Completable setJunkersAsync(String aktorId, int aDesiredTemperature) {
        return Completable.fromAction(() -> setJunkersHotWater(aktorId, aDesiredTemperature));
    }

    public Completable setLightOnOffAsync(String aktorId, boolean aDesiredState) {
        return Completable.fromAction(() -> setLightOnOff(aktorId, aDesiredState));
    }

    public Completable setPlugStateAsync(String aktorId, int aPlugState) {
        return Completable.fromAction(() -> setPlugState(aktorId, aPlugState));
    }

    public Completable setShutterAsync(String aktorId, int aShutterLevel) {
        return Completable.fromAction(() -> setShutter(aktorId, aShutterLevel));
    }

    public void setSyladexControlInBackground(final String aSyladexId, final String aCommand) {
        // Queued with TaskType.NONE through enqueue, unlike the dimmer task, which uses the
        // executor.
        new BackgroundTask(this, TaskType.NONE) {
            @Override
            public Response doRequest() throws BackendException {
                DeviceApi.this.networkingFacade.setSyladexControlPlayer(aSyladexId, aCommand);
                return new Response();
            }
        }.enqueue();
    }

    public Completable setSyladexControlAsync(final String aSyladexId, final String aCommand) {
        return Completable.fromAction(() -> setSyladexControl(aSyladexId, aCommand));
    }

    public Completable setSyladexGroupAsync(final String aSyladexId, final String[] params) {
        return Completable.fromAction(() -> setSyladexGroup(aSyladexId, params));
    }

    public Completable setSyladexPlaylistAsync(final String aSyladexId, final String aPlaylistType, final String aPlaylistName) {
        return Completable.fromAction(() -> setSyladexPlaylist(aSyladexId, aPlaylistType, aPlaylistName));
    }

    public Completable setSyladexVolumeAsync(final String aSyladexId, final String aVolume) {
        return Completable.fromAction(() -> setSyladexVolume(aSyladexId, aVolume));
    }

    public void updateTunableWhiteInBackground(final TaskType taskType, final String aktorId, final String param1,
                                               final String param2, final boolean isTunableWhite) {
        // Performs the same steps as updateTunableWhite, but inside a BackgroundTask whose
        // TaskType the caller chooses. The local row is touched only after
        // setTunableWhiteValuesCommand returns without throwing.
        new BackgroundTask(this, taskType) {
            @Override
            public Response doRequest() throws BackendException {
                DeviceApi.this.networkingFacade.setTunableWhiteValuesCommand(aktorId, param1, param2);
                SmartDevice device = findDevice(aktorId);
                if (device != null) {
                    if (isTunableWhite) {
                        // If the stored device's class does not match isTunableWhite, these casts
                        // throw ClassCastException.
                        AccountDevice accountDevice = (AccountDevice) device;
                        accountDevice.setAccountName(param2);
                        accountDevice.setAccountId(param1);
                        // The filter includes the device type as well as the uuid, so a row stored
                        // under another type stays unchanged even though its object was modified.
                        deviceDao.update(accountDevice, "device_type = ? AND uuid=?",
                                new String[]{
                                        String.valueOf(DeviceType.TUNABLE_WHITE_COLOR_BULB.ordinal()),
                                        aktorId});
                    } else {
                        ProductDevice productDevice = (ProductDevice) device;
                        productDevice.setModel(param2);
                        productDevice.setBrand(param1);
                        deviceDao.update(productDevice, "device_type = ? AND uuid=?",
                                new String[]{
                                        String.valueOf(DeviceType.TUNABLE_WHITE_BULB.ordinal()),
                                        aktorId});
                    }
                }
                return new Response();
            }
        }.enqueue();
    }

    public Completable updateTunableWhiteAsync(String aktorId, String param1, String param2, boolean isTunableWhite) {
        return Completable.fromAction(() -> updateTunableWhite(aktorId, param1, param2, isTunableWhite));
    }

    /*
        GENERIC DB MODIFICATION METHODS
     */

    private void updateTunableWhite(String aktorId, String param1, String param2, boolean isTunableWhite) throws Exception {
        // The command goes out first. If it throws, the local row is not updated.
        networkingFacade.setTunableWhiteValuesCommand(aktorId, param1, param2);
        SmartDevice device = findDevice(aktorId);
        // Devices with no local row are sent the command but nothing is stored.
        if (device != null) {
            if (isTunableWhite) {
                AccountDevice accountDevice = (AccountDevice) device;
                accountDevice.setAccountName(param2);
                accountDevice.setAccountId(param1);
                deviceDao.update(accountDevice, "device_type = ? AND uuid=?",
                        new String[]{
                                String.valueOf(DeviceType.TUNABLE_WHITE_COLOR_BULB.ordinal()),
                                aktorId});
            } else {
                ProductDevice productDevice = (ProductDevice) device;
                productDevice.setModel(param2);
                productDevice.setBrand(param1);
                deviceDao.update(productDevice, "device_type = ? AND uuid=?",
                        new String[]{
                                String.valueOf(DeviceType.TUNABLE_WHITE_BULB.ordinal()),
                                aktorId});
            }
        }
    }

    /*
        ASYNC OBSERVATION METHODS
     */

    public Observable<Set<String>> observeHeatingSensors() {
        // Emits the set returned by the facade once and then completes; a failure arrives as
        // onError.
        return Observable.fromCallable(this::getHeatingSensors);
    }

    public Observable<PlayerProperties> observePlayerProperties(final String deviceId) {
        // An empty result list makes loadPlayerProperties throw IndexOutOfBoundsException, which
        // reaches the subscriber as onError.
        return Observable.fromCallable(() -> loadPlayerProperties(deviceId));
    }

    /*
        REACTIVE PROPERTIES
     */

    public BehaviorSubject<HomeState> getHomeStateRelay() {
        return homeStateRelay;
    }

    public List<DeviceModel> getThermostats() {
        // Read from the in-memory registry, not from deviceDao.
        return remoteControlStore.getDevicesByType(DeviceType.THERMAL_CONTROL);
    }

    public ThermalControl.SavingMode getThermostatMode() {

        List<DeviceModel> thermostats = getThermostats();
        // Defaults to COMFORT when no thermostat is registered.
        if (thermostats == null || thermostats.isEmpty()) {
            return ThermalControl.SavingMode.COMFORT;
        }
        // Only the first thermostat's comfort temperature decides the mode for the whole home.
        ThermalControl thermalControl = (ThermalControl) thermostats.get(0);
        String comfortTemp = thermalControl.getComfortTemperature();

        return ThermalControl.SavingMode.fromString(comfortTemp);
    }

    public List<String> getThermostatUuids() {
        List<String> uuids = new ArrayList<>();
        // One uuid per registered thermostat, in registry order.
        for (DeviceModel model : getThermostats()) {
            uuids.add(model.getUuid());
        }
        return uuids;
    }

    /*
        PRIVATE NETWORK TASK METHODS
     */

    private void setJunkersHotWater(String parameter, int value) throws Exception {
        networkingFacade.setJunkersHotWaterDeviceState(parameter, value);
    }

    private void setShutter(String parameter, int value) throws Exception {
        networkingFacade.setShutterCommand(parameter, value);
    }

    private void setLightOnOff(String parameter, boolean value) throws Exception {
        networkingFacade.setLightOnOffCommand(parameter, value);
    }

    private void setPlugState(String parameter, int value) throws Exception {
        networkingFacade.setPlugState(parameter, value);
    }

    private void setDimmer(String parameter, int value) throws Exception {
        networkingFacade.setDimmerCommand(parameter, value);
    }

    private void setSyladexVolume(String uuid, String action) throws Exception {
        networkingFacade.setSyladexVolume(uuid, action);
    }

    private void setSyladexControl(final String aSyladexId, final String aCommand) throws Exception {
        networkingFacade.setSyladexControlPlayer(aSyladexId, aCommand);
    }

    private void setSyladexPlaylist(final String aSyladexId, final String param1, final String param2) throws Exception {
        networkingFacade.setSyladexPlaylist(aSyladexId, param1, param2);
    }

    /**
     * Sends the hue command and stores the new values in the local device entry.
     */
    private void updateHueDevice(final String parameter, String param1, String param2, String param3,
                                 boolean isTunableWhite) throws Exception {
        // With isTunableWhite, param3, param2 and param1 go into the account name, phone and email
        // fields of a TUNABLE_WHITE_COLOR_BULB row. Otherwise they go into the sensor reading,
        // unit and name fields of a BULB_DEVICE row.
        networkingFacade.setHueCommand(parameter, param1, param2, param3, isTunableWhite);
        SmartDevice device = findDevice(parameter);
        if (device != null) {
            if (isTunableWhite) {
                AccountDevice accountDevice = (AccountDevice) device;
                accountDevice.setAccountName(param3);
                accountDevice.setAccountPhone(param2);
                accountDevice.setAccountEmail(param1);
                deviceDao.update(accountDevice, "device_type = ? AND uuid=?",
                        new String[]{String.valueOf(DeviceType.TUNABLE_WHITE_COLOR_BULB.ordinal()),
                                parameter});
            } else {
                SensorDevice sensorDevice = (SensorDevice) device;
                sensorDevice.setSensorReading(param3);
                sensorDevice.setSensorUnit(param2);
                sensorDevice.setSensorName(param1);
                // Matched by the BULB_DEVICE ordinal and the uuid.
                deviceDao.update(sensorDevice, "device_type = ? AND uuid=?",
                        new String[]{String.valueOf(DeviceType.BULB_DEVICE.ordinal()), parameter});
            }

        }
    }

    /**
     * A raw Set is returned, so observeHeatingSensors relies on an unchecked conversion to
     * Set<String>.
     */
    private Set getHeatingSensors() throws Exception {
        return networkingFacade.getHeatingSensors();
    }

    private void setHeatingSensors(final String[] aSensorIds) throws Exception {
        networkingFacade.setHeatingSensors(aSensorIds);
    }

    private PlayerProperties loadPlayerProperties(String deviceId) throws Exception {
        List<PlayerProperties> playlist = networkingFacade.getPlayerProperties(new String[] { deviceId });
        // Only the first entry is used, even though the request is built as an array.
        return playlist.get(0);
    }

    private void setSyladexGroup(final String aSyladexId, final String[] params) throws Exception {
        networkingFacade.setSyladexGroup(aSyladexId, params);
    }

    private void setHomeState(HomeState state) throws Exception {
        networkingFacade.setHomeState(state);
    }

    // Retries for up to two minutes, waiting half a second between attempts
    private boolean shouldRetry(long startMillis, Integer count, Throwable throwable) throws Exception {
        // Every failed attempt is reported with its retry count and elapsed time, for example "Try
        // #3 failed after 1620ms".
        sentryHelper.get().captureExceptionWithMessage(throwable, "Try #" + count
                + " failed after " + (System.currentTimeMillis() - startMillis) + "ms");
        // Blocks the thread that delivered the error for 500 ms before the next resubscription.
        Thread.sleep(500);
        // Example: with startMillis 10000, a failure at 130500 ms returns false, so the error goes
        // to the subscriber's Sentry handler.
        return System.currentTimeMillis() < startMillis + 120000L;
    }

    private void applyHomeState(HomeState state, DeviceApi.Callback2 callback) {
        // HomePresence is updated before the callback runs, so the callback can read the new
        // state.
        homePresence.setHomeState(state);
        if (callback != null) {
            callback.onStateApplied();
        }
    }

    private void emitHomeState(final HomeState state) {
        homeStateRelay.onNext(state);
    }

}
