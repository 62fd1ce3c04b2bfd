/*
 * Presenter for one automation recommendation. onRecommendationChosen loads the entry, shows its
 * header, seeds an empty device selection per component and hands it to the controller. It also
 * subscribes to selection changes, which render component headers and device cards. Each render
 * then starts a notification, presence, timespan chain that sends extra items through updateItems.
 * Dialog callbacks feed the controller's selection, and save turns it into an Automation sent in
 * the background. The recommendation field and the pending-dialog flag are the shared state, so
 * onRecommendationChosen must run before the other callbacks, which read recommendation.
 */
package recommendation.ui;

import analytics.HomeStateManager;

import app.core.ErrorConsumer;
import app.device.item.ItemDevice;
import app.devices3.DeviceSetRegistry;
import app.recommendation.RecommendationMapper;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.StringResources;

import automation.converter.RecommendationConverter;

import app.items.BaseApi;
import app.items.BasePresenter;
import app.items.DeviceCard;
import summaryitems.SummaryItem;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationComponent;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationDevice;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationNotification;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationPresence;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationSensor;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationTimespan;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.networking.client.beans.Automation;
import de.meldalio.smarthomeb2c.networking.client.beans.SolarTimePoint;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import recommendation.RecommendationComponentMapper;
import recommendation.RecommendationController;

public class RecommendationPresenterImpl extends RxPresenter<RecommendationView> implements RecommendationPresenter {
    private final RecommendationConverter automationBuilder;
    private final RecommendationMapper itemFactory;
    private final Utils utils;
    /**
     * True on tablet layout; it chooses the new-device dialog and the pending flag in
     * onDeviceTypesSelected.
     */
    private final boolean singleSelect;

    private final AppDialogController listHelper;
    private final RecommendationComponentMapper recommendationHelper;
    private final RecommendationController recommendationService;
    private final HomeStateManager deviceRepository;
    private final StringResources stringResolver;
    private final NetworkingFacade networking;

    /**
     * Set by showRecommendation; read by createItem, onSelectionLoaded, onDeviceTypesSelected and
     * onSaveClicked.
     */
    private Recommendation recommendation;
    /**
     * Set only on the tablet path when a device dialog opens; cleared by cancel or confirm.
     */
    private boolean deviceDialogPending;

    public RecommendationPresenterImpl(HomeStateManager deviceRepository, RecommendationController recommendationService,
                                       RecommendationConverter automationBuilder, RecommendationMapper itemFactory,
                                       Utils utils, LayoutConfiguration layoutConfiguration, NetworkingFacade networking) {
        super(utils.getRxUtils());
        this.deviceRepository = deviceRepository;
        this.recommendationService = recommendationService;
        this.automationBuilder = automationBuilder;
        this.itemFactory = itemFactory;
        this.utils = utils;

        singleSelect = layoutConfiguration.isTabletLayout();
        stringResolver = utils.getPreferences();
        recommendationHelper = utils.getNotificationHelper();
        listHelper = utils.getAppDialogController();
        this.networking = networking;
    }

    @Override
    protected RecommendationView nullView() {
        // Every method of this view is a no-op, so any call routed to it is dropped without
        // effect.
        return new RecommendationView() {

            @Override
            public void setTitle(String title) {
                return;
            }

            @Override
            public void showDialog(DialogHelper dialogHelper) {
                return;
            }

            @Override
            public void showNewDeviceDialog(String facet, List<String> allCategories, AppDialogController originalListHelper) {
                return;
            }

            @Override
            public void showEditDeviceDialog(String facet, List<String> selectedCategories, AppDialogController listHelper) {
                return;
            }

            @Override
            public void setDescription(String description) {
                return;
            }

            @Override
            public void setIcon(int iconId) {
                return;
            }

            @Override
            public void showItems(List<SummaryItem> cards) {
                return;
            }

            @Override
            public void updateItems(List<SummaryItem> cards) {
                return;
            }

            @Override
            public void showProgress() {
                return;
            }

            @Override
            public void hideProgress() {
                return;
            }

            @Override
            public void showError() {
                return;
            }

            @Override
            public void showMessage(String message) {
                return;
            }
        };
    }

    /**
     * onErrorComplete turns a failure into plain completion, and doOnComplete fires only when no
     * notification was emitted. So presence is tried only when there is no notification. view() is
     * evaluated once here, when the method reference is built, so results go to the view current
     * at subscription time.
     */
    private void subscribeNotificationRule(Recommendation entry) {
        compositeDisposable.add(recommendationService.getNotification(entry)
                .onErrorComplete()
                .map((notify) -> buildNotificationItems(notify))
                .doOnComplete(() -> fallbackToPresence(entry))
                .subscribe(view()::updateItems, new ErrorConsumer()));
    }

    private void subscribePresenceRule(Recommendation entry) {
        compositeDisposable.add(recommendationService.getPresence(entry)
                .onErrorComplete()
                .map((presence) -> buildPresenceItems(presence))
                .doOnComplete(() -> fallbackToTimespan(entry))
                .subscribe(view()::updateItems, new ErrorConsumer()));
    }

    /**
     * Last step of the chain: an empty list is filtered out so nothing is sent to the view. There
     * is no further fallback, and errors go to the error reporter instead of being swallowed.
     */
    private void subscribeTimespanRule(Recommendation entry) {
        compositeDisposable.add(recommendationService.getTimespans(entry)
                .filter((events) -> hasItems(events))
                .map((events) -> buildTimespanItems(events))
                .subscribe(view()::updateItems, utils.getSentryHelper()::reportError));
    }

    /**
     * Picks a card by device kind in priority order: item devices, then devices whose uuid is
     * recordable (with their matching recommendation device), then supported sensor types.
     * Anything else yields null, which onSelectionLoaded skips.
     */
    private DeviceCard createItem(DeviceModel device) {
        DeviceCard item = null;
        if (DeviceType.ITEM_DEVICE.equals(device.getType())) {
            item = itemFactory.createItemCard((ItemDevice) device);
        } else if (deviceRepository.listRecordableUuids().contains(device.getUuid())) {
            RecommendationDevice events = recommendationHelper.findDeviceInRecommendation(recommendation, device);
            item = itemFactory.createDeviceCard(device, events);
        } else if (deviceRepository.supportsType(device.getType())) {
            RecommendationSensor events = recommendationHelper.findSensor(recommendation, device.getType());
            item = itemFactory.createSensorCard(device, events);
        }
        return item;
    }

    // Sunrise and sunset get a readable label; any other time point is returned unchanged.
    private String resolveSolarTime(String timepoint, String offset) {
        String label = timepoint;
        if (SolarTimePoint.TimeEnum.SUNRISE.getValue().equals(timepoint)) {
            // Without an offset a fixed label is used; with one, the offset text is placed into
            // the sunrise-offset label.
            label = offset == null ? stringResolver.getUnitLabel() : stringResolver.getSunriseOffsetLabel(offset);
        } else if (SolarTimePoint.TimeEnum.SUNSET.getValue().equals(timepoint)) {
            label = offset == null ? stringResolver.getRepeatLabel() : stringResolver.getSundownOffsetLabel(offset);
        }
        return label;
    }

    /**
     * These wrappers match the Action shape that doOnComplete expects. Each call adds a further
     * subscription to compositeDisposable.
     */
    private void fallbackToPresence(Recommendation entry) throws Exception {
        subscribePresenceRule(entry);
    }

    private void fallbackToTimespan(Recommendation entry) throws Exception {
        subscribeTimespanRule(entry);
    }

    private static boolean hasItems(List events) throws Exception {
        return !events.isEmpty();
    }

    /**
     * Runs inside fromCallable on the async transformer. In RxJava 2 a null return becomes an
     * error that reaches onAutomationFailed.
     */
    private Boolean sendAutomation(Automation automation) throws Exception {
        return networking.createAutomation(automation);
    }

    /**
     * The completion dialog is shown whatever the Boolean value is; only an error leads to
     * showError.
     */
    private void onAutomationSent(Boolean sent) throws Exception {
        view().showDialog(utils.getDialogHelper());
    }

    private void onAutomationFailed(Throwable throwable) throws Exception {
        view().showError();
    }

    /**
     * One header followed by a single card with the fixed id, the translated rule value and the
     * notification icon.
     */
    private List<SummaryItem> buildNotificationItems(RecommendationNotification rule) {
        List<SummaryItem> items = new ArrayList<>();

        items.add(new BasePresenter(stringResolver.getOkLabel(), false, new ArrayList<>()));

        DeviceCard item = new DeviceCard("message_device_id",
                stringResolver.getRetryLabel(), recommendationHelper.translate(rule.getValue()), DrawableIds.notificationIcon);
        items.add(item);

        return items;
    }

    private List<SummaryItem> buildPresenceItems(RecommendationPresence rule) {
        List<SummaryItem> items = new ArrayList<>();

        items.add(new BasePresenter(stringResolver.getSubtitle(), false, new ArrayList<>()));

        // Only the exact value "home_state_away" takes the away icon and notice label; any other
        // value, null included, gives the home icon and error label.
        boolean presence = "home_state_away".equals(rule.getValue());
        int iconId = presence ? DrawableIds.awayIcon : DrawableIds.homeIcon;
        DeviceCard item = new DeviceCard("home_state_id",
                stringResolver.getTimeLabel(), presence ? stringResolver.getNoticeLabel() : stringResolver.getErrorLabel(), iconId);
        items.add(item);

        return items;
    }

    /**
     * Seeds the registry with one empty set per component, keyed by that component's device type
     * list.
     */
    private DeviceSetRegistry createSelection(Recommendation entry) {
        DeviceSetRegistry selections = new DeviceSetRegistry(entry.getTitle());

        List<RecommendationComponent> rules = recommendationHelper.getEntryComponents(entry);
        for (RecommendationComponent component : rules) {
            selections.putDeviceSet(component.getDeviceTypes(), new HashSet<>());
        }

        return selections;
    }

    private List<SummaryItem> buildTimespanItems(List<RecommendationTimespan> rules) {
        List<SummaryItem> items = new ArrayList<>();

        items.add(new BasePresenter(stringResolver.getLoadingLabel(), false, new ArrayList<>()));

        // One card per timespan, all sharing the id "time_state_". A start or end value that is
        // neither sunrise nor sunset passes into the detail message unchanged.
        for (RecommendationTimespan rule : rules) {
            String startTime = resolveSolarTime(rule.getStartValue(), rule.getStartDelay());
            String endTime = resolveSolarTime(rule.getEndValue(), rule.getEndDelay());

            DeviceCard item = new DeviceCard("time_state_",
                    stringResolver.getPromptLabel(), stringResolver.getDetailMessage(startTime, endTime), DrawableIds.timeIcon);
            items.add(item);
        }

        return items;
    }

    /**
     * Rebuilds the whole list from the latest selection. For two components, one holding uuid A
     * and one empty, it yields header(true), card A, header(false), then a prompt item. If any
     * component has no set in the registry, the method returns before showing anything and starts
     * no notification chain. Otherwise showItems runs first and the chain then adds its items.
     */
    private void onSelectionLoaded(DeviceSetRegistry selections) {
        List<RecommendationComponent> components = recommendationHelper.getEntryComponents(recommendation);
        List<SummaryItem> items = new ArrayList<>();

        for (RecommendationComponent component : components) {
            Set<String> selection = selections.getDeviceSets().get(component.getDeviceTypes());
            if (selection == null) {
                return;
            }
            items.add(new BasePresenter(component.getName(), !selection.isEmpty(), component.getDeviceTypes()));
            if (selection.isEmpty()) {
                items.add(new BaseApi(stringResolver.getUpperCaseMessage(component.getName()), component.getDeviceTypes()));
            } else {
                for (String deviceUuid : selection) {
                    DeviceModel device = recommendationService.getDevice(deviceUuid);
                    DeviceCard item = createItem(device);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
        }

        view().showItems(items);
        subscribeNotificationRule(recommendation);
    }

    private void showRecommendation(Recommendation entry) {
        // Stored before the view calls, and before createSelection runs downstream, so the
        // selection handling that follows sees this entry.
        recommendation = entry;

        view().setIcon(recommendationHelper.getIconId(entry.getIcon()));
        view().setTitle(recommendationHelper.translate(entry.getTitle()));
        view().setDescription(recommendationHelper.translate(entry.getShortDescription()));
    }

    @Override
    public void onDeviceTypesSelected(List<DeviceType> categories) {
        List<String> names = new ArrayList<>();
        for (DeviceType category : categories) {
            names.add(category.getText());
        }

        // Tablet layout opens the new-device dialog and marks it pending; other layouts open the
        // edit dialog with no pending state.
        if (singleSelect) {
            deviceDialogPending = true;
            view().showNewDeviceDialog(recommendation.getId(), names, listHelper);
        } else {
            view().showEditDeviceDialog(recommendation.getId(), names, listHelper);
        }
    }

    @Override
    public void onCancelClicked() {
        // With a pending dialog, cancel hides progress and clears the flag; otherwise it shows
        // progress.
        if (deviceDialogPending) {
            view().hideProgress();
            deviceDialogPending = false;
        } else {
            view().showProgress();
        }
    }

    @Override
    public void onDeviceTypesConfirmed(List<DeviceType> selectedCategories, Set<String> selectedDevices) {
        // The pending flag is cleared if set, and the selection is forwarded to the controller in
        // every case.
        if (deviceDialogPending) {
            view().hideProgress();
            deviceDialogPending = false;
        }

        recommendationService.applySelection(selectedCategories, selectedDevices);
    }

    @Override
    public void onSaveClicked() {
        // An incomplete selection only shows a message. Otherwise the recommendation's automation
        // template and the current selection are converted and sent off the calling thread;
        // success shows the dialog and failure shows the error.
        if (recommendationService.isSelectionComplete()) {
            Automation automation = automationBuilder.toAutomation(recommendation.getAutomation(), recommendationService.getSelection());
            compositeDisposable.add(Observable.fromCallable(() -> sendAutomation(automation))
                    .compose(rxUtils.getAsyncObservableTransformer())
                    .subscribe((sent) -> onAutomationSent(sent), (error) -> onAutomationFailed(error)));
        } else {
            view().showMessage(stringResolver.getString(ResourceIds2.incompleteSelectionMessage));
        }
    }

    @Override
    public void onRecommendationChosen(String clickedRecommendationId) {
        // Both subscriptions are added again on every call, and none added earlier are disposed
        // here. The first loads the entry, shows it and hands a fresh empty selection to the
        // controller; the second renders each selection change.
        compositeDisposable.add(
                recommendationService.findRecommendation(clickedRecommendationId)
                        .doOnSuccess((entry) -> showRecommendation(entry))
                        .map((entry) -> createSelection(entry))
                        .subscribe(recommendationService::setSelection, utils.getSentryHelper()::reportError));

        compositeDisposable.add(
                recommendationService.selectionChanges()
                        .subscribe((selections) -> onSelectionLoaded(selections), utils.getSentryHelper()::reportError));
    }
}
