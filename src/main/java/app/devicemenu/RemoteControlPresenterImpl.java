/*
 * Presents the device group that contains a given device on a DevicesView. setDeviceUuid looks the
 * group up; onAttach registers on the event bus, the connection LiveData and two rx streams, then
 * draws the group or an empty state. Connection changes reload the group, thing updates relabel it
 * from its first device, and the command subject keeps the latest selection so that back can
 * cancel it. The handlers share the remoteControl, menuOpen and pendingCommand fields, and
 * onDestroy releases every registration made in onAttach.
 */
package app.devicemenu;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.camera2.LoginCamera;

import com.squareup.otto.Bus;

import app.command.Item;

import app.core.ErrorConsumer;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.MenuItem2;
import de.meldalio.smarthome.android.event.NotifyLocalDragEvent;
import de.meldalio.smarthome.android.event.success.DeviceDeletedSuccessEvent;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import app.device.item.ItemDevice;

import app.ui.devices.DeviceNameResolver;

import com.squareup.otto.Subscribe;

import applink.AppLinkProvider;


import selection.Selection;


import timeline.ValueKey;

import app.automation10.MultiPlatformLink;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteControlPresenterImpl extends BasePresenter<DevicesView> implements RemoteControlPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(RemoteControlPresenterImpl.class.getName());
    private final DeviceRepository repository;
    private final Bus bus;
    private final Observable<ThingUpdatedEvent> thingUpdates;
    private final BehaviorSubject<Selection<?>> commandSubject;
    /**
     * Holds the two rx subscriptions made in onAttach; onDestroy disposes them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final DeviceMenuBuilder converter;
    private final LiveData<Boolean> isConnected;
    /**
     * Built once in the constructor, so the same reference that observeForever registers can later
     * be passed to removeObserver.
     */
    private final Observer<Boolean> connectionObserver;
    private final CameraManager cameraManager;
    private final AppLinkProvider dataProvider;
    private final Set<DeviceNameResolver> plugins;
    /**
     * Mirrors the last value given to showProgress by swipe, back and option handling.
     */
    private boolean menuOpen = false;
    /**
     * Latest selection emitted on commandSubject; onBack cancels it while it is active.
     */
    private Selection<?> pendingCommand;
    private String deviceUuid;
    /**
     * Group found as the parent of deviceUuid; null means no group, and every handler checks or
     * catches that case.
     */
    private DeviceGroup remoteControl;

    RemoteControlPresenterImpl(DeviceRepository repository,
                               CameraManager cameraManager,
                               Bus bus, Observable<ThingUpdatedEvent> thingUpdates,
                               AppLinkProvider dataProvider,
                               BehaviorSubject<Selection<?>> commandSubject,
                               DeviceMenuBuilder converter,
                               LiveData<Boolean> isConnected, Set<DeviceNameResolver> plugins) {

        this.repository = repository;
        this.cameraManager = cameraManager;
        this.bus = bus;
        this.thingUpdates = thingUpdates;
        this.dataProvider = dataProvider;
        this.commandSubject = commandSubject;
        this.converter = converter;
        this.isConnected = isConnected;
        connectionObserver = this::onConnectionChanged;

        this.plugins = plugins;
    }

    /**
     * Returns the Item of the group's first sorted device when that device is an ItemDevice, and
     * null when there is no group, the group is empty or the first device is another kind.
     */
    private Item getCameraConfig() {
        if ((remoteControl == null) || remoteControl.getSortedDevices().isEmpty()) {
            return null;
        }

        final DeviceModel deviceModel = remoteControl.getSortedDevices().get(0);
        return (deviceModel instanceof ItemDevice) ? ((ItemDevice) deviceModel).getDevice() : null;
    }

    /**
     * Re-queries the repository with the stored uuid, so a group that appeared or vanished since
     * setDeviceUuid is picked up. Unlike onAttach, it does not call updateFolder.
     */
    private void loadDevice() {
        remoteControl = repository.findParentOrder(deviceUuid);

        if (remoteControl == null) {
            view().showEmptyState();
        } else {
            showDeviceList();
        }
    }

    /**
     * The title is updated before the null check, but updateTitle also returns early for a missing
     * group.
     */
    private void showDeviceList() {
        updateTitle();
        if (remoteControl == null) {
            return;
        }
        final List<MenuItem2> menuItems = converter.buildMenuItems(remoteControl);
        view().showRooms(menuItems);
    }

    /**
     * The connection value is ignored: any change, true or false, reloads the group.
     */
    private void onConnectionChanged(Boolean connectionEvent) {
        loadDevice();
    }

    /**
     * Every update event relabels the group with its first device's name, whichever thing changed.
     * With no group or an empty group the lookup throws inside the try and is only logged, so the
     * stream stays subscribed.
     */
    private void onThingUpdated(ThingUpdatedEvent event) throws Exception {
        try {
            String newName = remoteControl.getSortedDevices().get(0).getName();
            remoteControl.setLabel(newName);

            updateTitle();
        } catch (Exception ex) {
            LOG.error("cannot update device name", ex);
        }
    }

    /**
     * The raw Selection and the throws clause match the rx consumer that calls this method.
     */
    private void setPendingCommand(Selection m) throws Exception {
        pendingCommand = m;
    }

    /**
     * Each resolver overwrites the previous result, so only the last one in the set's iteration
     * order counts: if the resolvers return "Garage" and then null, the name is null and the
     * group's own label is shown.
     */
    private void updateTitle() {
        final DevicesView view = view();
        if ((view == null) || (remoteControl == null)) {
            return;
        }

        String name = null;
        for (DeviceNameResolver resolver : plugins) {
            name = resolver.getParentName(remoteControl);
        }

        view.showFolderName(name == null ? remoteControl.getLabel() : name);
    }

    @Override
    public void onOptionSelected(long itemId) {
        // The ids are checked independently: 0 shows the first device's setup config uid, 1 lists
        // camera room items, 2 opens a resolved link, 3 posts a ValueKey and hides the progress;
        // any other id only closes the menu.
        if (0 == itemId) {
            if (remoteControl == null || remoteControl.getSortedDevices().isEmpty()) {
                // This early return also skips the menuOpen reset at the end of the method.
                return;
            }
            view().showErrorMessage(remoteControl.getSortedDevices().get(0).getSetupConfigUid());
        }

        if (1 == itemId) {
            view().showItems(cameraManager.getCameraRoomItems());
        }

        if (2 == itemId) {
            // getCameraConfig can be null here and is passed to resolve anyway; only a non-null
            // link is shown.
            final MultiPlatformLink webLink = dataProvider.resolve(getCameraConfig());
            if (webLink != null) {
                view().showMessage(webLink.getAndroid(), webLink.getUriString());
            }
        }
        if (3 == itemId) {
            bus.post(new ValueKey());
            view().showProgress(false);
        }
        menuOpen = false;
    }

    @Override
    protected DevicesView nullView() {
        // Returned by the nullView hook; every method in this anonymous view does nothing, so
        // calls through it have no visible effect.
        return new DevicesView() {
            @Override
            public void setLoading(boolean setLoading) {

            }

            @Override
            public void showMessage(String title, String message) {

            }

            @Override
            public void showEmptyState() {

            }

            @Override
            public void showProgress(boolean show) {

            }

            @Override
            public void showFolderName(String name) {

            }

            @Override
            public void updateFolder(DeviceGroup f, boolean multiple) {

            }

            @Override
            public void showRooms(List<MenuItem2> itemMenuItems) {

            }

            @Override
            public void showErrorMessage(String setupConfigUid) {

            }

            @Override
            public void showItems(List<LoginCamera> list) {

            }
        };
    }

    /**
     * Bus and connection observers and the rx subscriptions are always registered, so a later
     * connection change that loads a group is also covered.
     */
    @Override
    public void onAttach() {
        bus.register(this);
        // If the LiveData already holds a value, observeForever delivers it at once, so loadDevice
        // can run before the branch below.
        isConnected.observeForever(connectionObserver);
        if (remoteControl == null) {
            view().showEmptyState();
        } else {
            final DevicesView view = view();

            // The flag is true for groups of three or fewer devices: a group of 3 passes true, one
            // of 4 passes false.
            view.updateFolder(remoteControl, (remoteControl.getSortedDevices().size() <= 3));

            showDeviceList();
        }
        disposables.add(thingUpdates.observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onThingUpdated(event), new ErrorConsumer()));
        // A BehaviorSubject replays its latest item to a new subscriber, so pendingCommand is
        // filled right after attach whenever a selection was emitted earlier.
        disposables.add(commandSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(m -> setPendingCommand(m), new ErrorConsumer()));
    }

    @Override
    public void onSwipeToggle() {
        // Flips the menu state and shows it: closed becomes open with the progress shown, and open
        // becomes closed with it hidden.
        final boolean showProgress = !menuOpen;
        view().showProgress(showProgress);
        menuOpen = showProgress;
    }

    @Override
    public void onBack() {
        // Priority order: an active pending command is cancelled first, otherwise an open menu is
        // closed, otherwise the empty state is shown.
        if ((pendingCommand != null) && (pendingCommand.isActive())) {
            // The cancelled selection goes back into the subject, and the subscription made in
            // onAttach then stores it as the new pending command.
            commandSubject.onNext(pendingCommand.cancel());
        } else {
            if (menuOpen) {
                view().showProgress(false);
                menuOpen = false;
            } else {
                view().showEmptyState();
            }
        }
    }

    @Subscribe
    public void handleDeviceDeleted(DeviceDeletedSuccessEvent deviceDeletedSuccessEvent) {
        // Shows the empty state when no group is loaded, it has no device, or its first device is
        // the one deleted.
        if ((remoteControl == null) || remoteControl.getSortedDevices().isEmpty() ||
                (remoteControl.getSortedDevices().get(0) == null) ||
                (remoteControl.getSortedDevices().get(0).getUuid().equals(deviceDeletedSuccessEvent.getDeviceId()))) {
            view().showEmptyState();
        }
    }

    @Subscribe
    public void handlePageSwipingEnabled(NotifyLocalDragEvent enablePageSwipingEvent) {
        // The flag is inverted: loading is shown when the event reports no drag and hidden while
        // dragging.
        view().setLoading(!enablePageSwipingEvent.isDragging());
    }

    @Override
    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
        // Only loads the group without touching the view; onAttach or a later connection change
        // draws it.
        remoteControl = repository.findParentOrder(deviceUuid);
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        isConnected.removeObserver(connectionObserver);
        // A disposed CompositeDisposable disposes anything added to it later, so calling onAttach
        // again on this instance would leave both rx streams unsubscribed.
        disposables.dispose();
    }
}
