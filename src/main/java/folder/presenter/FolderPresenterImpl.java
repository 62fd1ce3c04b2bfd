/*
 * Presents a folder of devices and scenes. Listener callbacks look devices up in DeviceRepository
 * or switch scenes through ScenesManager, notify DeviceControlHelper and end in calls on the bound
 * FolderView. Scene switches run asynchronously and are tracked in compositeDisposable. Between
 * bindView and unbindView the presenter is registered on the Otto bus to catch device update
 * errors. showEntries turns the given items into FolderEntry records, passes them to
 * FavoritesManager and saves them in the background.
 */
package folder.presenter;

import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import app.dashboard.DashboardItem;
import app.dashboard.DeviceRow;
import app.dashboard.SceneItem;
import app.devicemenu.DeviceRepository;
import app.favorites2.DeviceControlHelper;
import app.favorites2.FavoritesManager;

import com.squareup.otto.Bus;

import de.meldalio.networking.beans.FolderEntry;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.event.error.UpdateDeviceErrorEvent;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderPresenterImpl extends RxPresenter<FolderView> implements FolderPresenter {

    private final ScenesManager scenesManager;

    private final DeviceRepository deviceRepository;

    private final FavoritesManager folderRepository;

    private final Bus eventBus;

    private final Utils utils;

    private final DeviceControlHelper deviceControlHelper;

    private final SentryHelper sentryHelper;

    public FolderPresenterImpl(Utils utils, ScenesManager scenesManager, DeviceRepository deviceRepository, FavoritesManager folderRepository, Bus eventBus, DeviceControlHelper deviceControlHelper, SentryHelper sentryHelper) {
        // RxPresenter receives the RxUtils taken from Utils, and updateDeviceState later uses it
        // through rxUtils for the async transformer.
        super(utils.getRxUtils());

        this.utils = utils;

        this.scenesManager = scenesManager;
        this.deviceRepository = deviceRepository;
        this.eventBus = eventBus;
        this.folderRepository = folderRepository;
        this.deviceControlHelper = deviceControlHelper;
        this.sentryHelper = sentryHelper;
    }

    /**
     * Marks the item checked before the request, so the flag stays true until one of the two
     * callbacks clears it; the subscription goes into the compositeDisposable held by RxPresenter.
     */
    private void updateDeviceState(SceneItem item, boolean isActive) {
        deviceControlHelper.onSceneStateChange(isActive);

        item.checked.set(true);

        Completable request;
        if (isActive) {
            request = scenesManager.triggerScene(item.sceneId);
        } else {
            request = scenesManager.turnSceneOff(item.sceneId);
        }

        compositeDisposable.add(request.compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(() -> onStateUpdateSuccess(isActive, item), e -> onStateUpdateError(isActive, item, e)));
    }

    /**
     * showProgress carries the isActive flag from updateDeviceState, and that flag is what reaches
     * showState.
     */
    private void onStateUpdateSuccess(boolean showProgress, SceneItem item) throws Exception {
        view().showState(showProgress);
        item.checked.set(false);
    }

    /**
     * Besides clearing the checked flag, this reports the failure to Sentry through the helper
     * from Utils rather than the injected sentryHelper.
     */
    private void onStateUpdateError(boolean showProgress, SceneItem item, Throwable e) throws Exception {
        view().showProgress(showProgress);
        utils.getSentryHelper().captureException(e);
        item.checked.set(false);
    }

    private void onUpdateError(Throwable e) throws Exception {
        utils.getSentryHelper().captureException(e);
    }

    @Override
    public void bindView(FolderView view) {
        // Registers on the Otto bus only after the view is bound, so update error events have a
        // view to reach; unbindView removes both.
        super.bindView(view);
        eventBus.register(this);
    }

    @Override
    public void onDeviceRemove(DeviceRow deviceRow) {
        // An unknown id is reported to Sentry, and nothing is shown on the view or forwarded to
        // the helper.
        DeviceModel deviceModel = deviceRepository.getDevice(deviceRow.deviceId);
        if (deviceModel == null) {
            sentryHelper.captureMessage("cannot find device " + deviceRow.deviceId);
            return;
        }

        view().showSetupConfig(deviceModel.getSetupConfigUid());

        deviceControlHelper.onDeviceRemove(deviceModel.getType().getText());
    }

    @Override
    protected FolderView nullView() {
        return new FolderView() {
            @Override
            public void showProgress(boolean show) {

            }

            @Override
            public void showDeviceLocation(String id, DeviceType type, int index) {

            }

            @Override
            public void showSetupConfig(String setupConfig) {

            }

            @Override
            public void showError(String message) {

            }

            @Override
            public void showEventError(int type) {

            }

            @Override
            public void showState(boolean isProgress) {

            }
        };
    }

    @Override
    public void onDeviceAdded(SceneItem sceneItem) {

        // Adding a scene item triggers that scene; onDeviceRemoved is the matching turn-off path.
        updateDeviceState(sceneItem, true);
    }

    @Override
    public void onDeviceSettings(DeviceRow deviceRow) {

        DeviceModel deviceModel = deviceRepository.getDevice(deviceRow.deviceId);

        // Without a device model, neither the helper nor the view is told anything.
        if (deviceModel == null) {
            return;
        }

        deviceControlHelper.onDeviceSettings(deviceModel.getType().getText());

        int index = deviceModel.getIndex();
        // no stored index: use the position within the sorted parent group
        if (index == Integer.MAX_VALUE) {
            DeviceGroup parent = deviceRepository.findParentOrder(deviceModel.getParentUuid());
            // A missing parent group ends the call with no location shown.
            if (parent == null) {
                return;
            }
            List<DeviceModel> sortedDevices = parent.getSortedDevices();
            // Sorts the list from getSortedDevices in place. indexOf then matches by equals, so a
            // sorted [A, B, C] gives B index 1, and a device missing from the group gives -1,
            // which reaches the view unchanged.
            Collections.sort(sortedDevices, new DeviceModel.DeviceModelComparator());
            index = sortedDevices.indexOf(deviceModel);
        }

        view().showDeviceLocation(deviceModel.getParentUuid(), deviceModel.getType(), index);
    }

    @Override
    public void onDeviceRemoved(SceneItem sceneItem) {
        updateDeviceState(sceneItem, false);
    }

    @com.squareup.otto.Subscribe
    public void handleUpdateDevicePropertyErrorEvent(UpdateDeviceErrorEvent event) {
        // The handled flag stops a second subscriber from showing the same error; the event's
        // requestId is passed as the view's error type.
        if (!event.getHandled()) {
            event.setHandled(true);
            view().showEventError(event.getRequestId());
        }
    }

    @Override
    public void onDeviceUpdated(SceneItem item) {
        deviceControlHelper.onDeviceUpdated();

        view().showError(item.sceneId);
    }

    @Override
    public void showEntries(List<DashboardItem> items) {

        List<FolderEntry> entries = new ArrayList<>();

        for (DashboardItem entry : items) {

            String id;

            DashboardItem.ItemType type = entry.getType();

            // Only DEVICE and SCENE items become entries, so for [device row, item of another
            // type, scene item] two entries are built.
            if (type != DashboardItem.ItemType.DEVICE && type != DashboardItem.ItemType.SCENE) {
                continue;
            }

            FolderEntry e = new FolderEntry();

            // A device row keeps its device's id in deviceId (its title is the name); a scene item gives its sceneId; other rows give their title.
            id = entry instanceof DeviceRow ? ((DeviceRow) entry).deviceId : entry instanceof SceneItem ? ((SceneItem) entry).sceneId : entry.title;

            // resolveItemType receives the id and the enum's string form, and its result becomes
            // the entry's type.
            String typeEnum = folderRepository.resolveItemType(id, String.valueOf(type));

            e.setType(typeEnum);
            e.setId(id);

            entries.add(e);
        }

        // updateFavorites is called before the save is subscribed on the io scheduler. Success is
        // ignored and failures are only reported to Sentry, so no view is touched from that
        // thread.
        folderRepository.updateFavorites(entries);

        compositeDisposable.add(folderRepository.saveFolderEntries(entries)
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, e -> onUpdateError(e)));
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Unregisters after the view is unbound, the same order bindView uses for binding and
        // registering.
        eventBus.unregister(this);
    }
}
