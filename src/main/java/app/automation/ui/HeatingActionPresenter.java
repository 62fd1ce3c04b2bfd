/*
 * Drives the heating action screen. It holds a working copy and a restore copy of the repository's
 * automation rule, turns user choices into list items through the mapper helpers, and passes them
 * to view().showResult. Device lists come back asynchronously from profilesProvider and are
 * tracked in compositeDisposable. The compactLayout flag chooses between inline steps tracked by
 * pending and separate dialogs or fragments. cancel and back write the restore copy back, while
 * finish and save hand the working copy to the repository. The class also serves as the
 * DeviceResolver that OffStateSyncHandler receives.
 */
package app.automation.ui;

import filters.DeviceFilter;

import analytics.DeviceResolver;
import analytics.HomeStateManager;

import androidx.fragment.app.Fragment;

import app.automation.OffStateSyncHandler;
import app.automation.items.AutomationCopier;
import app.automation.items.AutomationListLoader;
import app.automation.items.AutomationProfileItemMapper;
import app.automation.items.DeviceItemMapper;
import app.automation.items.HeatingItemMapper;
import app.automation.items.SceneItemMapper;
import app.automation.items.TimingItemsBuilder;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.devicecontrol.handlers.SceneActionMapper2;
import app.items.ListItem;
import app.remote.scene.DeviceListItem;

import com.bradero.client.exceptions.MethodNotImplementedException;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.automations.actions.heating.AutomationSelectHeatingProfileFragment;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import remotecontrol.settings.EndpointConfig;
import remotecontrol.settings.RemoteControlHolder;

public class HeatingActionPresenter extends RxPresenter<ActionView> implements ActionPresenter,
        DeviceResolver {

    private static final Logger logger = LoggerFactory.getLogger(HeatingActionPresenter.class);
    private final OffStateSyncHandler dataLoader;
    private final DeviceItemMapper deviceActions;
    private final HomeStateManager actionsRepository;
    private final TimingItemsBuilder deviceMapper;
    private final SceneItemMapper profileMapper;
    private final AutomationListLoader profilesProvider;
    private final HeatingItemMapper messageMapper;
    private final AutomationProfileItemMapper stateMapper;
    private final AutomationCopier idGenerator;
    private final Utils utils;
    /**
     * Holds layoutConfiguration.isTabletLayout(). When true, steps are shown inline through
     * showMessage, showConfirm, showFragment and showPrompt, and pending is set. Otherwise
     * dismiss, openFragment, showDeviceNotice and showDeviceError are used.
     */
    private final boolean compactLayout;

    /**
     * The request that is to be saved or showed to user.
     */
    private AutomationRule2 requestId;
    /**
     * Unchanged copy, set back when the user cancels or goes back.
     */
    private AutomationRule2 pendingRequestId;
    /**
     * Comes from init and is copied into every params object the mappers receive.
     */
    private boolean editing;
    /**
     * True while an inline step is open on the compact layout. resetPending, cancel and back clear
     * it and then hide progress and clear the message.
     */
    private boolean pending;


    HeatingActionPresenter(DeviceItemMapper deviceActions, HomeStateManager actionsRepository,
                           Utils utils, LayoutConfiguration layoutConfiguration,
                           SceneActionMapper2 sceneKeyProvider,
                           TimingItemsBuilder deviceMapper, SceneItemMapper profileMapper,
                           HeatingItemMapper messageMapper,
                           AutomationProfileItemMapper stateMapper,
                           AutomationListLoader profilesProvider,
                           AutomationCopier idGenerator) {
        super(utils.getRxUtils());
        this.deviceActions = deviceActions;
        this.actionsRepository = actionsRepository;
        this.profilesProvider = profilesProvider;
        this.utils = utils;
        this.compactLayout = layoutConfiguration.isTabletLayout();
        this.deviceMapper = deviceMapper;
        this.profileMapper = profileMapper;
        this.messageMapper = messageMapper;
        this.stateMapper = stateMapper;
        this.idGenerator = idGenerator;
        // The handler is given this presenter as its DeviceResolver, so it can call matchesFilter,
        // resolveDevice and isEligible.
        this.dataLoader = new OffStateSyncHandler(this, sceneKeyProvider);
    }

    /**
     * Publishes the restore copy and the working copy together before the working copy replaces
     * the repository state. Running it in the other order would hand the handler a repository that
     * already holds the new rule.
     */
    private void commitChanges() {
        dataLoader.publish(pendingRequestId, requestId);
        actionsRepository.setState(requestId);
    }

    /**
     * Does nothing unless an inline step is open on the compact layout. This makes it harmless to
     * call at the start of any action.
     */
    private void resetPending() {
        if (pending && compactLayout) {
            pending = false;
            view().hideProgress();
            view().showMessage(null);
        }
    }

    /**
     * On the compact layout the inline message is cleared first, so the new scene item replaces
     * whatever was shown.
     */
    private void showResult(SceneItemMapper.SceneParams params) {
        if (compactLayout) {
            view().showMessage(null);
        }
        view().showResult(profileMapper.updateItem(params));
    }

    /**
     * The subscription is added to the inherited compositeDisposable. Errors are only logged, and
     * the view is left as it was.
     */
    private void loadDevices(boolean showDevices) {
        Disposable devicesRequest = profilesProvider.loadDevicesSorted(editing, requestId)
                .subscribe(devices -> onDevicesLoaded(showDevices, devices),
                        HeatingActionPresenter::onLoadError);
        compositeDisposable.add(devicesRequest);
    }

    /**
     * Passes both the caller's flag and the presenter's editing flag, as well as both the caller's
     * id and the working rule, to the timing editor builder.
     */
    private void showProfileResult(boolean editing, String requestId) {
        TimingItemsBuilder.TimingArgs params =
                new TimingItemsBuilder.TimingArgs(editing, this.editing, requestId, this.requestId);
        view().showResult(deviceMapper.createEditor(params));
    }

    private void onDevicesLoaded(boolean showDevices, List devices) throws Exception {
        showDevices(devices, showDevices);
    }

    private static void onLoadError(Throwable throwable) throws Exception {
        logger.error("Error retrieving devices ", throwable);
    }

    private void onResult(boolean showDevices, AutomationBaseRule result) {
        showOutcome(showDevices, result);
    }

    private void onProfileSelected(String deviceId, boolean editing) {
        // The compact layout keeps pending set while clearing the message and progress. The wide
        // layout dismisses the selection fragment.
        if (compactLayout) {
            pending = true;
            view().showMessage(null);
            view().hideProgress();
        } else {
            view().dismiss();
        }
        AutomationProfileItemMapper.AutomationProfileParams params =
                new AutomationProfileItemMapper.AutomationProfileParams(true, editing, deviceId, requestId);
        DeviceListItem profile = stateMapper.updateItem(params);
        // Reloads devices without showDeviceList before the updated profile item is shown.
        loadDevices(false);
        view().showResult(profile);
    }

    /**
     * When the copied result has no message, the user is asked to confirm using the rule's name:
     * inline with pending set on the compact layout, or as a notice otherwise. When there is a
     * message, a heating item is built from its name under the fixed id "message_device_id".
     */
    private void showOutcome(boolean showDevices, AutomationBaseRule result) {
        if (result.getMessage() == null) {
            if (compactLayout) {
                pending = true;
                view().showConfirm(requestId.getName(), editing);
                view().showMessage("extra_key_message_id");
            } else {
                view().showDeviceNotice(requestId.getName(), editing);
            }
        } else {
            HeatingItemMapper.HeatingParams params =
                    new HeatingItemMapper.HeatingParams(showDevices, editing, "message_device_id", requestId,
                            result.getMessage().getName());
            view().showResult(messageMapper.updateItem(params));
        }
    }

    /**
     * The two conditions are independent. For example, an empty list with animate true skips
     * showItems but still calls showDeviceList with the empty list.
     */
    private void showDevices(List<ListItem> devices, boolean animate) {
        if (!devices.isEmpty()) {
            view().showItems(devices);
        }
        if (animate) {
            view().showDeviceList(devices);
        }
    }

    @Override
    public void cancel() {
        // The restore copy goes back to the repository before the view closes. An open inline step
        // is collapsed instead of dismissing the whole screen.
        actionsRepository.setState(pendingRequestId);
        if (pending) {
            pending = false;
            view().hideProgress();
            view().showMessage(null);
        } else {
            view().dismiss();
        }
    }

    @Override
    public void proceed() {
        resetPending();
        view().showSuccess();
    }

    @Override
    public boolean matchesFilter(EndpointConfig config) {
        return profileMapper.isSceneEnabled(config.getLabel());
    }

    @Override
    public void selectWithValue(String requestId, String itemId) {
        showResult(new SceneItemMapper.SceneParams(true, editing, requestId, this.requestId, (itemId)));
    }

    @Override
    public void selectWithFlag(String requestId, boolean itemId) {
        showResult(new SceneItemMapper.SceneParams(itemId, editing, requestId, this.requestId, null));
    }

    @Override
    protected ActionView nullView() {
        return new ActionView() {


            @Override
            public void showDeviceNotice(String title, boolean editing) {

            }

            @Override
            public void showMessage(String tip) {

            }

            @Override
            public void showDeviceDialog(String name, String deviceId) {

            }

            @Override
            public void showDeviceList(List<ListItem> items) {

            }

            @Override
            public void showConfirm(String name, boolean editing) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void showFragment(Fragment fragment) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showStatus(String name) {

            }

            @Override
            public void showDeviceError(String name, String deviceId) {

            }

            @Override
            public void showSuccess() {

            }

            @Override
            public void openFragment(Fragment fragment) {

            }

            @Override
            public void showResult(ListItem options) {

            }

            @Override
            public void dismiss() {

            }

            @Override
            public void showDeviceSelection(String name, boolean editing, String deviceId) {

            }

            @Override
            public void showDone() {

            }

            @Override
            public void showItems(List<ListItem> items) {

            }

            @Override
            public void showPrompt(String name, String deviceId) {

            }

            @Override
            public void showRetry() {

            }

            @Override
            public void onTextChanged(String text) {

            }


        };
    }

    @Override
    public void openDeviceSettings() {
        // Pushes the working rule, not the restore copy, onto the repository.
        actionsRepository.pushState(requestId);
    }

    @Override
    public void setDeviceState(String deviceId, boolean on) {
        deviceActions.toggleDevice(deviceId, requestId, editing, on);
    }

    @Override
    public void finish() {
        // Commits before updating the view. In edit mode progress is shown, and for a new rule
        // showDone is called.
        commitChanges();
        if (editing) {
            view().showProgress();
        } else {
            view().showDone();
        }
    }

    @Override
    public void confirmSelection(String deviceId, boolean editing) {
        // Forwards with the showDevice flag set to true, so the timing editor item is built
        // through showProfileResult.
        showDevice(true, deviceId);
    }

    @Override
    public void selectMessageDevice(String name) {
        HeatingItemMapper.HeatingParams params = new HeatingItemMapper.HeatingParams(true, editing,
                "message_device_id", requestId, name);
        // The message item is shown before resetPending collapses any inline step.
        view().showResult(messageMapper.updateItem(params));
        resetPending();
    }

    @Override
    public void showDevice(boolean showDevice, String deviceId) {
        showProfileResult(showDevice, deviceId);
    }

    @Override
    public void back() {
        // Same restore as cancel, but without an open inline step it calls showRetry instead of
        // dismissing.
        actionsRepository.setState(pendingRequestId);
        if (pending) {
            pending = false;
            view().hideProgress();
            view().showMessage(null);
        } else {
            view().showRetry();
        }
    }

    @Override
    public void loadSummary(boolean showDevices) {
        // copyState reports back through the callback, and showOutcome then decides between a
        // confirmation and a message item.
        actionsRepository.copyState(editing, requestId,
                result -> onResult(showDevices, result));
    }

    @Override
    public void init(String deviceId, boolean editing) {
        // Both copies come from the same repository state through separate copyAutomation calls.
        // The first is the one being edited, and the second is what cancel and back restore.
        requestId = idGenerator.copyAutomation(actionsRepository.getState());
        pendingRequestId = idGenerator.copyAutomation(actionsRepository.getState());
        this.editing = editing;
        // Passes false, so the first load may fill the list through showItems but never calls
        // showDeviceList.
        loadDevices(false);
    }

    @Override
    public DeviceModel resolveDevice(DeviceModel input) {
        DeviceModel output;
        try {
            // Returns null when the helper throws MethodNotImplementedException for a device with
            // no opposite state, so callers must handle a null result.
            output = utils.getDeviceUiHelper().createAction(input);
        } catch (MethodNotImplementedException e) {
            logger.debug("Device doesn't support opposite state", e);
            output = null;
        }
        return output;
    }

    @Override
    public void save() {
        actionsRepository.restoreState(requestId, editing);
        resetPending();
        // Passing true means the reloaded list is also sent to showDeviceList, even when it is
        // empty.
        loadDevices(true);
    }

    @Override
    public void confirmMessage(String deviceId) {
        resetPending();
        view().showDeviceSelection(requestId.getName(), editing, deviceId);
    }

    @Override
    public void showError(String tip) {
        // On the compact layout the tip is shown inline and the confirmation stays open with
        // pending set.
        if (compactLayout) {
            view().showMessage(tip);
            pending = true;
            view().showConfirm(requestId.getName(), editing);
        } else {
            view().showDeviceNotice(requestId.getName(), editing);
        }
    }

    @Override
    public void showNotice(String tip) {
        view().showStatus(tip);
    }

    @Override
    public void showWarning(String name) {
        if (compactLayout) {
            view().showMessage(name);
        }
    }

    @Override
    public void openProfileSelection(String fragmentTag, boolean editing) {
        resetPending();
        // The fragment gets cancel as its cancel callback and onProfileSelected as its result
        // callback. That is how a profile choice re-enters the presenter.
        AutomationSelectHeatingProfileFragment fragment =
                AutomationSelectHeatingProfileFragment.Companion.newInstance(fragmentTag, editing,
                        this::cancel, (deviceId, visible) -> onProfileSelected(deviceId, visible));
        // Inline on the compact layout, with the tag as the message, otherwise opened as a
        // separate fragment.
        if (compactLayout) {
            pending = true;
            view().showMessage(fragmentTag);
            view().showFragment(fragment);
        } else {
            view().openFragment(fragment);
        }
    }

    @Override
    public boolean isEligible(DeviceModel device) {
        // Eligibility is decided by the repository from a filter built for the device.
        RemoteControlHolder filter = DeviceFilter.forDevice(device);
        return actionsRepository.isActionable(filter);
    }

    @Override
    public void showSelectedDevice(boolean editing, String requestId) {
        AutomationProfileItemMapper.AutomationProfileParams params =
                new AutomationProfileItemMapper.AutomationProfileParams(editing, this.editing, requestId, this.requestId);
        view().showResult(stateMapper.updateItem(params));
    }

    @Override
    public void selectDevice(String deviceId) {
        resetPending();
        // The device id is shown as the inline message before the branch. Supported devices get a
        // dialog, while unsupported ones get a pending inline prompt on the compact layout or an
        // error otherwise.
        view().showMessage(deviceId);
        if (deviceActions.isSupportedDevice(deviceId)) {
            view().showDeviceDialog(requestId.getName(), deviceId);
        } else if (compactLayout) {
            pending = true;
            view().showPrompt(requestId.getName(), deviceId);
        } else {
            view().showDeviceError(requestId.getName(), deviceId);
        }
    }
}
