/*
 * Drives the room-by-room device control screen. It reads rooms from DeviceRepository, shows them
 * in a RemoteControlView, and turns user actions into asynchronous device commands. Toggle taps
 * arrive through showDeviceDetail. Sliders and dialogs post Otto bus events, which the @Subscribe
 * handlers turn into commands, and success events posted elsewhere mostly just request a refresh.
 * All refresh requests go through refreshRooms, which shares pendingRefreshMillis and
 * countDownTimer to merge bursts into fewer reloads. dismiss must run first to register on the bus
 * and open the item and Syladex streams, and onDestroy releases those, the minute ticker, any
 * pending countdown and the DeviceFilter handlers.
 */
package app.devicemenu;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.core.ErrorConsumer;
import app.heating.ConfigStore;
import com.squareup.otto.Subscribe;
import app.device.model.AccountDevice;

import android.os.CountDownTimer;

import com.squareup.otto.Bus;

import de.meldalio.networking.beans.RoomOrder;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.Device2;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDeviceMarker;
import de.meldalio.smarthome.android.data.remotecontrol.Room2;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthome.android.event.error.UpdateDeviceErrorEvent;
import de.meldalio.smarthome.android.event.error.camera.CameraStateUpdatedSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetRoomMasterTemperatureSensorSuccessEvent;
import de.meldalio.smarthome.android.event.success.SetHueValueSuccessEvent;
import de.meldalio.smarthome.android.event.success.SetTunableWhiteColorSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateBinarySwitchSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateBshDeviceSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateBulbDeviceSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDeviceStatusSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDimmerDeviceSuccesEvent;
import de.meldalio.smarthome.android.event.success.UpdateDoorBirdDeviceSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateMultilevelSensorSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdatePlugConsumptionSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateSyladexDeviceSuccessEvent;
import de.meldalio.smarthome.android.event.success.camera.RemoveCameraPropertiesSuccess;
import de.meldalio.smarthome.android.event.success.camera.SetCameraRecordingPropertiesSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.UpdateRoomTemperatureSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.UpdateTemperatureSuccessEvent;
import de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecording;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.business.api.StartIrrigationCommand;
import de.meldalio.smarthomeb2c.commons.event.device.DeviceDimmerChangedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.DeviceHueChangedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.DevicePlugChangedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.DeviceShutterChangedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.DeviceTunableWhiteBulbChangedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.DeviceTunableWhiteBelnoVexChangedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.service.IntervalTicker;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.heating.event.DeviceTemperatureChangedEvent;
import de.meldalio.smarthomeb2c.heating.event.RoomTemperatureAllThermostatsChangedEvent;

import shutter.ShutterDevice;

import garden.device.IrrigationDevice;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


import io.reactivex.internal.functions.Functions;

public class RoomControlPresenter extends RxPresenter<RemoteControlView> implements FolderView {

    private static final Logger LOG = LoggerFactory.getLogger(RoomControlPresenter.class);
    private final DeviceRepository repository;
    private final ConfigStore thermostatService;
    private final DeviceApi deviceCommands;
    private final StartCameraRecording cameraService;
    private final StartIrrigationCommand gardenService;
    private final Bus eventBus;
    private final Utils utils;
    private final IntervalTicker ticker;
    /**
     * Handlers tried for device types that have no dedicated case in showDeviceDetail; each one is
     * disposed in onDestroy.
     */
    private final Set<DeviceFilter> deviceHandlers;
    /**
     * Mirrors the edit mode last pushed to the view; showLoading, showEmpty and showDeviceCount
     * update both together so they never drift apart.
     */
    private boolean inEditMode = false;
    /**
     * Latest folder list from the repository, replaced on every load or refresh and indexed by
     * position in showDeviceCount.
     */
    private List<Room2> rooms;
    /**
     * Non-null only while a delayed refresh is counting down; refresh requests made during that
     * time are dropped.
     */
    private CountDownTimer countDownTimer;
    /**
     * Zero means the next refresh runs at once; an immediate refresh sets it to 800, so the
     * following request waits that many milliseconds.
     */
    private long pendingRefreshMillis = 0;
    /**
     * Per-minute refresh subscription, kept only while the selected room contains a
     * RemoteDeviceMarker device.
     */
    private Disposable refreshTimer;
    /**
     * Opened in dismiss and disposed in onDestroy, like syladexDisposable.
     */
    private Disposable eventDisposable;
    private final Observable<ItemUpdatedEvent> itemUpdates;
    private final FreemiumAvailability freemium;
    private final Observable<DeviceSyladexChangedEvent> syladexChanges;
    private Disposable syladexDisposable;

    RoomControlPresenter(DeviceRepository repository,
                         ConfigStore thermostatService,
                         DeviceApi deviceCommands,
                         StartCameraRecording cameraService,
                         StartIrrigationCommand gardenService,
                         Bus eventBus,
                         Utils utils,
                         IntervalTicker ticker,
                         Set<DeviceFilter> deviceHandlers,
                         Observable<ItemUpdatedEvent> itemUpdates,
                         Observable<DeviceSyladexChangedEvent> syladexChanges,
                         FreemiumAvailability freemium) {
        // The base presenter takes its Rx helpers from utils; the rxUtils and compositeDisposable
        // used below are inherited from it.
        super(utils.getRxUtils());
        this.repository = repository;
        this.thermostatService = thermostatService;
        this.deviceCommands = deviceCommands;
        this.cameraService = cameraService;
        this.gardenService = gardenService;
        this.eventBus = eventBus;
        this.utils = utils;
        this.ticker = ticker;
        this.deviceHandlers = deviceHandlers;
        this.itemUpdates = itemUpdates;
        this.freemium = freemium;
        this.syladexChanges = syladexChanges;
    }

    /**
     * Runs the Syladex play or pause command through the shared async transformer; completion only
     * logs and failure goes to Sentry.
     */
    private void subscribeSyladexCommand(Completable setSyladexControlCompletable) {
        compositeDisposable.add(setSyladexControlCompletable
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(this::onSyladexPlayerSet, this::onSetSyladexPlayerError));
    }

    /**
     * Unlike the plug and shutter paths, a successful hot-water command also refreshes rooms and
     * tracks an event.
     */
    private void setJunkersHotWater(String guId, int value) {
        Completable setJunkersWarmWaterCompletable = deviceCommands.setJunkersAsync(guId, value);
        subscribeJunkersHotWater(setJunkersWarmWaterCompletable);
    }

    /**
     * Success only logs; the caller refreshes on its own rather than waiting for the command.
     */
    private void setPlugState(String guId, int plugState) {
        Completable setStateCompletable = deviceCommands.setPlugStateAsync(guId, plugState);
        subscribePlugState(setStateCompletable);
    }

    /**
     * The level is sent as given; callers pass either a slider value or the 0/100 toggle result.
     */
    private void setShutterState(String guId, int shutterState) {
        Completable setStateCompletable = deviceCommands.setShutterAsync(guId, shutterState);
        subscribeShutterCommand(setStateCompletable);
    }

    /**
     * Does nothing until the repository has loaded. Example: a call at 0 ms refreshes at once and
     * sets the delay to 800. A call at 100 ms starts an 800 ms countdown, and a call at 300 ms is
     * dropped because the timer exists. When the timer finishes, folders are reloaded and the
     * delay is reset to 0, so the next call is immediate again.
     */
    private void refreshRooms() {
        if (!repository.isLoaded()) {
            return;
        }
        // Refreshes following a recent one are collected into a single delayed refresh
        if (pendingRefreshMillis > 0) {
            if (countDownTimer != null) {
                return;
            }
            // The one-second tick interval has no effect because onTick is empty; only onFinish
            // does any work.
            countDownTimer = new CountDownTimer(pendingRefreshMillis,
                    TimeUnit.SECONDS.toMillis(1)) {
                @Override
                public void onTick(long l) {}

                @Override
                public void onFinish() {
                    // Unlike the immediate branch, this one tolerates a null or empty list and
                    // switches the view between progress and content.
                    rooms = repository.getFolders();
                    if (rooms != null && !rooms.isEmpty()) {
                        view().hideLoading();
                    } else {
                        view().showProgress();
                    }
                    // After hideLoading, which titles the page with the bare room name, so the
                    // title keeps the room's temperature (as in loadRooms).
                    view().showDevices(rooms);
                    // Clearing both fields reopens the immediate path for the next request.
                    pendingRefreshMillis = 0;
                    countDownTimer = null;
                }
            }.start();
        } else {
            rooms = repository.getFolders();
            view().showDevices(rooms);
            pendingRefreshMillis = 800;
        }
    }

    /**
     * Subscribes without the async transformer the other commands use; failures go only to Sentry,
     * with no breadcrumb.
     */
    private void setRoomTemperature(String roomId, float temperature) {
        compositeDisposable.add(thermostatService.setRoomTemperature(roomId, temperature)
                .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::captureException));
    }

    /**
     * Returns the type at sortedLocation in the group's sorted list, or UNKNOWN past the end; with
     * three devices, location 3 gives UNKNOWN.
     */
    private DeviceType getDeviceType(DeviceGroup deviceGroup, int sortedLocation) {
        List<? extends Device2> devices = deviceGroup.getSortedDevices();
        if (devices.size() > sortedLocation) {
            return devices.get(sortedLocation).getType();
        }
        return DeviceType.UNKNOWN;
    }

    /**
     * Keeps at most one minute ticker alive. It starts one when the devices include a
     * RemoteDeviceMarker and none is running, and disposes it when none do.
     */
    private void updateMinuteTicker(List<DeviceGroup> devices) {
        if (hasCameraDevice(devices)) {
            if (refreshTimer == null) {
                refreshTimer = ticker.onEveryMinute(this::refreshRooms);
            }
        } else if (refreshTimer != null) {
            refreshTimer.dispose();
            refreshTimer = null;
        }
    }

    /**
     * Returns on the first RemoteDeviceMarker found; an empty group list yields false.
     */
    private boolean hasCameraDevice(List<DeviceGroup> devices) {
        for (DeviceGroup group: devices) {
            for (Device2 device: group.getSortedDevices()) {
                if (device instanceof RemoteDeviceMarker) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Assumes getFolders returns a non-null list here. When rooms exist, the view gets the
     * filtered and sorted lists before loading is hidden, and refreshRooms then follows its
     * merging rules, so it may be delayed.
     */
    private void loadRooms() {
        if (repository.isLoaded()) {
            view().showDeviceDeleted();
        }
        rooms = repository.getFolders();
        if (rooms.isEmpty()) {
            view().showProgress();
        } else {
            view().showFilteredDevices(rooms);
            view().showSortedDevices(rooms);
            view().hideLoading();
            refreshRooms();
        }
    }

    /**
     * Reached through the 800 ms throttled stream, so a burst of item updates gives at most one
     * call per window, and refreshRooms may merge it further.
     */
    private void onItemUpdated(ItemUpdatedEvent event) throws Exception {
        refreshRooms();
    }

    /**
     * Not throttled, unlike onItemUpdated; every Syladex change requests a refresh.
     */
    private void onSyladexChanged(DeviceSyladexChangedEvent event) throws Exception {
        refreshRooms();
    }

    /**
     * Each error handler adds its breadcrumb before capturing, so the Sentry report carries the
     * name of the failed operation.
     */
    private void onSetRoomOrderError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onSetDeviceOrderOfRoom");
        utils.getSentryHelper().captureException(throwable);
    }

    private void onSetHueError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onErrorSetHueCommand");
        utils.getSentryHelper().captureException(throwable);
    }

    private void onSetJunkersHotWaterError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onErrorSetJunkersHotWater");
        utils.getSentryHelper().captureException(throwable);
    }

    private void onSetLightOnOffError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onErrorSetLightOnOffCommand");
        utils.getSentryHelper().captureException(throwable);
    }

    private void onSetPlugStateError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onErrorSetPlugState");
        utils.getSentryHelper().captureException(throwable);
    }

    private void onSetShutterError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onErrorSetShutterCommand");
        utils.getSentryHelper().captureException(throwable);
    }

    private void onSetSyladexPlayerError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onErrorSetSyladexControlPlayer");
        utils.getSentryHelper().captureException(throwable);
    }

    private void onRoomOrderSet() {
        LOG.debug("Finished setRoomOrderRx");
    }

    /**
     * Only the hue and hot-water success handlers refresh and track; the light, plug, shutter,
     * Syladex and room-order ones only log.
     */
    private void onHueSet() {
        LOG.debug("Finished SetHueCommandFlow");
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    private void onJunkersHotWaterSet() {
        LOG.debug("Finished SetJunkersHotWater");
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    private void onLightOnOffSet() {
        LOG.debug("Finished SetLightOnOffCommand");
    }

    private void onPlugStateSet() {
        LOG.debug("Finished SetPlugState");
    }

    private void onShutterSet() {
        LOG.debug("Finished SetShutterCommand");
    }

    private void onSyladexPlayerSet() {
        LOG.debug("Finished SetSyladexControlPlayer");
    }

    // region subscribers
    private void subscribeRoomOrder(Completable setRoomOrderCompletable) {
        // Each subscribe helper applies the shared async transformer and adds the subscription to
        // compositeDisposable, pairing one success callback with one error callback.
        compositeDisposable.add(setRoomOrderCompletable
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(this::onRoomOrderSet, this::onSetRoomOrderError));
    }

    private void subscribeHueCommand(Completable setHueCompletable) {
        compositeDisposable.add(setHueCompletable.compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(this::onHueSet, this::onSetHueError));
    }

    private void subscribeJunkersHotWater(Completable setJunkersWarmWaterCompletable) {
        compositeDisposable.add(setJunkersWarmWaterCompletable
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(this::onJunkersHotWaterSet, this::onSetJunkersHotWaterError));
    }

    private void subscribeLightOnOff(Completable setLightOnOffCompletable) {
        compositeDisposable.add(setLightOnOffCompletable
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(this::onLightOnOffSet, this::onSetLightOnOffError));
    }

    private void subscribePlugState(Completable setPlugStateCompletable) {
        compositeDisposable.add(setPlugStateCompletable
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(this::onPlugStateSet, this::onSetPlugStateError));
    }

    private void subscribeShutterCommand(Completable setShutterCompletable) {
        compositeDisposable.add(setShutterCompletable
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(this::onShutterSet, this::onSetShutterError));
    }
    // endregion

    // region mark annotated public method of implemented interfaces
    @Override
    public void showDeviceCount(int position) {
        // Returns silently when no rooms are loaded.
        if (rooms.isEmpty()) {
            return;
        }
        // A position past the last index is handed to the view to map; with 3 rooms, position 5 is
        // replaced by getSelectedPosition(5) before indexing.
        if (position > rooms.size() - 1) {
            position = view().getSelectedPosition(position);
        }
        view().showDialog(position, rooms.get(position).getName(),
                rooms.get(position).getTemperature());
        // Selecting a room always leaves edit mode and re-evaluates the minute ticker for that
        // room's devices.
        view().setEditMode(false);
        inEditMode = false;
        utils.getTracker().trackEvent("remotecontrol:room");
        updateMinuteTicker(rooms.get(position).getDevices());
    }

    @Override
    public void showNoDevices() {
        view().showNoDevices();
    }

    @Override
    public void moveDevice(DeviceGroup deviceGroup, int sortedLocation) {
        // Passes the group name, the device type at sortedLocation (UNKNOWN past the end) and the
        // location itself to the view.
        view().addDevice(deviceGroup.getName(),
                getDeviceType(deviceGroup, sortedLocation), sortedLocation);
    }

    @Override
    public void dismiss() {
        // Registers on Otto so the @Subscribe methods receive events, then opens both streams on
        // the main thread, then loads rooms. It must be balanced by onDestroy, which undoes each
        // step.
        eventBus.register(this);
        // throttleLast emits only the newest update of each 800 ms window; updates at 10, 200 and
        // 700 ms give one call carrying the 700 ms event.
        eventDisposable = itemUpdates.throttleLast(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onItemUpdated, new ErrorConsumer());
        syladexDisposable = syladexChanges.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSyladexChanged, new ErrorConsumer());
        loadRooms();
    }

    @Override
    public void devicesLoaded() {
        // Reloads by the same path as dismiss without touching subscriptions.
        loadRooms();
    }

    @Override
    public void showEmpty() {
        // Works as a back step: leaves edit mode if it is on, otherwise asks the view to show
        // loading.
        if (inEditMode) {
            view().setEditMode(false);
            inEditMode = false;
        } else {
            view().showLoading();
        }
    }

    //endregion

    //region eventbus methods
    @Override
    protected RemoteControlView nullView() {
        // Returns a NullRemoteControlView instance for the base RxPresenter.
        return new RemoteControlView.NullRemoteControlView();
    }

    @Subscribe
    public void handleDeviceDimmerChangedEvent(DeviceDimmerChangedEvent envelope) {
        // The dimmer command runs in the background with no subscription here, and the refresh is
        // requested right away instead of after it completes.
        deviceCommands.setDimmerInBackground(envelope.getObjectId(), envelope.getStateValue());
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleDeviceHueChangedEvent(DeviceHueChangedEvent envelope) {
        final float[] hueValues = envelope.getHueValues();
        // Hue is truncated, saturation is truncated after scaling, and brightness is rounded;
        // {210.7, 0.456, 0.456} gives hue 210, saturation 45, brightness 46.
        int hue = (int) hueValues[0];
        int saturation = (int) (100 * hueValues[1]);
        int brightness = Math.round(100 * hueValues[2]);
        Completable setHueCompletable = deviceCommands.updateHueAsync(envelope.getObjectId(),
                String.valueOf(hue), String.valueOf(saturation), String.valueOf(brightness), false);
        subscribeHueCommand(setHueCompletable);
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");

    }

    @Subscribe
    public void handleDevicePlugChangedEvent(DevicePlugChangedEvent envelope) {
        setPlugState(envelope.getObjectId(), envelope.getStateValue());
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleDeviceShutterChangedEvent(DeviceShutterChangedEvent envelope) {
        setShutterState(envelope.getObjectId(), envelope.getStateValue());
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleDeviceSyladexChangedEvent(DeviceSyladexChangedEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");

    }

    @Subscribe
    public void handleDeviceTunableWhiteBulbChangedEvent(DeviceTunableWhiteBulbChangedEvent envelope) {
        deviceCommands.updateTunableWhiteInBackground(TaskType.NONE, envelope.getObjectId(),
                String.valueOf(envelope.getColorTemperature()),
                String.valueOf(envelope.getStateValue()), false);
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");

    }

    @Subscribe
    public void handleDeviceTunableWhiteBelnoVexChangedEvent(DeviceTunableWhiteBelnoVexChangedEvent envelope) {
        // Acts only when color is disabled. The device type chooses between the tunable-white and
        // hue commands, and other types send nothing but are still tracked.
        if (envelope.getColorEnabled()) {
            return;
        }

        // The event's state must be an AccountDevice, or the cast throws.
        AccountDevice accountDevice = (AccountDevice) envelope.getState();
        if (envelope.getDeviceType() == DeviceType.TUNABLE_WHITE_BULB) {
            deviceCommands.updateTunableWhiteInBackground(TaskType.SET_TUNABLE_WHITE_COLOR,
                    envelope.getObjectId(), accountDevice.getAccountId(),
                    accountDevice.getAccountName(), true);
        } else if (envelope.getDeviceType() == DeviceType.BULB_DEVICE) {
            Completable setHueCompletable = deviceCommands.updateHueAsync(envelope.getObjectId(),
                    accountDevice.getAccountEmail(), accountDevice.getAccountPhone(),
                    accountDevice.getAccountName(), true);
            subscribeHueCommand(setHueCompletable);
        }
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleGetRoomMasterTemperatureSensorSuccessEvent(
            GetRoomMasterTemperatureSensorSuccessEvent envelope) {
        refreshRooms();
    }

    @Subscribe
    public void handleRemoveCameraPropertiesEvent(
            RemoveCameraPropertiesSuccess event) {
        refreshRooms();
    }

    @Subscribe
    public void handleRoomTemperatureChangedEventFromDialog(final RoomTemperatureAllThermostatsChangedEvent envelope) {
        // The command and the refresh start together, so the refresh may show the old temperature.
        setRoomTemperature(envelope.getObjectId(), envelope.getFloatValue());
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }


    @Subscribe
    public void handleSetCameraPropertiesEvent(
            SetCameraRecordingPropertiesSuccessEvent event) {
        refreshRooms();
    }

    @Subscribe
    public void handleSetHueValueSuccessEvent(SetHueValueSuccessEvent event) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleSetTunableWhiteColorSuccessEvent(SetTunableWhiteColorSuccessEvent event) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleStartCameraRecordingSuccessEvent(CameraStateUpdatedSuccessEvent event) {
        refreshRooms();
    }

    @Subscribe
    public void handleThermostatChangedEventFromDialog(
            final DeviceTemperatureChangedEvent envelope) {
        // Like setRoomTemperature, subscribes directly and reports failures only to Sentry; the
        // refresh does not wait for the command.
        compositeDisposable.add(thermostatService.setDeviceTemperature(envelope.getObjectId(),
                envelope.getFloatValue(), envelope.getDeviceType())
                .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::captureException));
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdateBinarySwitchSuccessEvent(
            final UpdateBinarySwitchSuccessEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdateBshDeviceSuccessEvent(UpdateBshDeviceSuccessEvent event) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdateBulbDeviceSuccessEvent(
            final UpdateBulbDeviceSuccessEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdateDetailInfoSuccessEvent(
            final UpdateDetailInfoSuccessEvent envelope) {
        refreshRooms();
    }

    @Subscribe
    public void handleUpdateDevicePropertyErrorEvent(
            final UpdateDeviceErrorEvent envelope) {
        // Marks the event handled before showing it, so another subscriber that checks the same
        // flag won't show it again.
        if (!envelope.getHandled()) {
            envelope.setHandled(true);
            view().showDeviceCount(envelope.getRequestId());
        }
    }

    @Subscribe
    public void handleUpdateDevicePropertySuccessEvent(
            final UpdateDevicePropertySuccessEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdateDeviceStatusSuccessEvent(
            final UpdateDeviceStatusSuccessEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdateDimmerDeviceSuccesEvent(
            final UpdateDimmerDeviceSuccesEvent envelope) {
        refreshRooms();
    }

    @Subscribe
    public void handleUpdateDoorBirdTriggerSuccessEvent(
            final UpdateDoorBirdDeviceSuccessEvent envelope) {
        refreshRooms();
    }

    @Subscribe
    public void handleUpdateMultilevelSensorSuccessEvent(
            final UpdateMultilevelSensorSuccessEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdatePlugConsumptionSuccessEvent(
            final UpdatePlugConsumptionSuccessEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdateRoomTemperatureSuccessEvent(UpdateRoomTemperatureSuccessEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdateSyladexDeviceSuccessEvent(UpdateSyladexDeviceSuccessEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    @Subscribe
    public void handleUpdateTemperatureSuccessEvent(UpdateTemperatureSuccessEvent envelope) {
        refreshRooms();
        utils.getTracker().trackEvent("remotecontrol:device");
    }

    //endregion

    @Override
    public void showLoading() {
        // Flips edit mode in the view and in the mirror field together; two calls return to the
        // starting mode.
        view().setEditMode(!inEditMode);
        inEditMode = !inEditMode;
    }

    @Override
    public void onDestroy() {
        // Undoes dismiss and stops every refresh source: bus, throttled and Syladex streams,
        // minute ticker and pending countdown.
        eventBus.unregister(this);
        if (eventDisposable != null) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
        if (syladexDisposable != null) {
            syladexDisposable.dispose();
            syladexDisposable = null;
        }
        if (refreshTimer != null) {
            refreshTimer.dispose();
            refreshTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Resetting to 0 makes the first refresh after a restart immediate.
        pendingRefreshMillis = 0;
        // Handlers are disposed but stay in the set.
        for (DeviceFilter filter: deviceHandlers) {
            filter.dispose();
        }
    }

    @Override
    public void showFolders(List<DeviceGroup> devices, String lastLoaded) {
        // Builds a RoomOrder from the groups and lastLoaded and saves it; success only logs and
        // failure reports to Sentry.
        RoomOrder roomOrder = repository.buildRoomOrder(devices, lastLoaded);
        subscribeRoomOrder(repository.saveRoomOrder(roomOrder));
    }

    @Override
    public void showDeviceDetail(DeviceModel device) {
        // Acts on the repository's stored object for this uuid, not on the passed model; an
        // unknown uuid does nothing, not even a reload.
        String uuid = device.getUuid();
        DeviceModel original = repository.getDevice(uuid);
        if (original == null) {
            return;
        }
        switch (original.getType()) {
            case CAMERA:
                // With freemium enabled, no recording starts; the view hides its progress and the
                // stored device is marked synced.
                if (freemium.isFreemiumEnabled()) {
                    view().hideProgress();
                    original.setSynced(true);
                } else {
                    // Added to compositeDisposable; failures are only reported to Sentry.
                    compositeDisposable.add(cameraService.startRecording(original.getUuid())
                            .subscribe(Functions.emptyConsumer(), utils.getSentryHelper()::captureException));
                }
                break;
            case DIMMER:
                DimmerState dimmerState = (DimmerState) original;
                // True when the level is 0, so an off dimmer is switched on and any other level
                // switches it off.
                boolean value = dimmerState.getLevelInt() == 0;
                subscribeLightOnOff(deviceCommands.setLightOnOffAsync(dimmerState.getUuid(), value));
                break;
            case JUNKERS_HOT_WATER_DEVICE:
                JunkersHotWaterDevice hotWater = (JunkersHotWaterDevice) original;
                // Sends 0 when load is on and 1 when it is off.
                setJunkersHotWater(uuid, hotWater.getLoad() ? 0 : 1);
                break;
            case BULB_DEVICE:
                BulbState bulbState = (BulbState) original;
                subscribeLightOnOff(deviceCommands.setLightOnOffAsync(bulbState.getUuid(), bulbState.getLevel() == 0));
                break;
            case PLUG:
                Plug plug = (Plug) original;
                setPlugState(uuid, plug.isOn() ? 0 : 1);
                // The plug and Syladex cases flip the local object right away, so the reload at the
                // end of this method already shows the new state before the command finishes.
                plug.setOn(!plug.isOn());
                break;
            case SHUTTER_CONTROL:
            case VENETIAN_BLIND:
                ShutterDevice shutterDevice = (ShutterDevice) original;
                int level = shutterDevice.getLevel();
                // Toggle between 0 and 100 depending on the current level
                int newLevel = level > 0 && level <= 49 || level == 100 ? 0 : 100;
                setShutterState(uuid, newLevel);
                break;
            case SYLADEX_DEVICE:
                Syladex syladex = (Syladex) original;
                // The command is picked from the state before the flip: a playing device is sent
                // PAUSE.
                String command = syladex.getPlaying() ? "PAUSE" : "PLAY";
                syladex.setPlaying(!syladex.getPlaying());
                Completable commandCompletable = deviceCommands.setSyladexControlAsync(uuid, command);
                subscribeSyladexCommand(commandCompletable);
                break;
            case TUNABLE_WHITE_BULB:
                TunableWhiteBulbState tunableWhiteBulbState = (TunableWhiteBulbState) original;
                value = tunableWhiteBulbState.getLevel() == 0;
                subscribeLightOnOff(deviceCommands.setLightOnOffAsync(tunableWhiteBulbState.getUuid(), value));
                break;
            case TUNABLE_WHITE_COLOR_BULB:
                TunableWhiteBelnoVexState tunableWhiteBelnoVexState = (TunableWhiteBelnoVexState) original;
                value = tunableWhiteBelnoVexState.getLevel() == 0;
                subscribeLightOnOff(deviceCommands.setLightOnOffAsync(tunableWhiteBelnoVexState.getUuid(), value));
                break;
            case GARDEN_IRRIGATION:
                // Starts irrigation with no subscription here; gardenService is disposed in
                // unbindView.
                gardenService.start((IrrigationDevice) original);
                break;
            default:
                // Stops at the first handler whose matches returns true for the device with a null
                // second argument.
                for (DeviceFilter filter: deviceHandlers) {
                    if (filter.matches(original, null)) {
                        break;
                    }
                }
                break;
        }
        // Every case that reaches here reloads the folders and shows them directly, bypassing the
        // merging in refreshRooms.
        rooms = repository.getFolders();
        view().showDevices(rooms);
    }

    @Override
    public void unbindView() {
        // Unbinds through the base class first, then disposes the irrigation command.
        super.unbindView();
        gardenService.dispose();
    }

    @Override
    public void showFolderError(String message) {
        view().showMessage(message);
    }
}
