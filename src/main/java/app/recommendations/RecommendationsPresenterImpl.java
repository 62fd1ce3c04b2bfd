/*
 * Loads a recommendation, then builds a room-grouped list of matching devices for the view and
 * shows each entry component name whose device types match as an error message.
 * loadRecommendations converts the ids to DeviceType values and stores them, and the load's
 * success stores the recommendation. Only then does subscribeRecommendations start two streams, so
 * createRecommendationItem and observeComponentNames read a recommendation that is already set.
 * Both streams join compositeDisposable and send their failures to the sentry helper, while a
 * failed load goes to ErrorConsumer. saveSelection rejects an empty choice and otherwise routes
 * the stored types to one of two view calls.
 */
package app.recommendations;

import analytics.HomeStateManager;

import app.automation2.RoomNameComparator;
import app.core.ErrorConsumer;
import app.device2.DeviceViewItem;
import app.items.HeaderItem;
import app.items.ListItem;
import app.recommendation.RecommendationMapper;
import app.resources.StringResources;

import recommendation.RecommendationComponentMapper;
import recommendation.RecommendationController;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationComponent;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationDevice;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationSensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RecommendationsPresenterImpl extends RxPresenter<RecommendationsView> implements RecommendationsPresenter {
    private final RecommendationController recommendationRepository;
    private final RecommendationMapper itemFactory;
    /**
     * This flag is read once at construction, so a later layout change does not affect
     * saveSelection.
     */
    private final boolean useGridLayout;
    private final RoomNameComparator comparator;
    private final RecommendationComponentMapper recommendationHelper;
    private final SentryHelper sentryHelper;
    private final StringResources stringProvider;
    /**
     * This is null until the first load succeeds, and each later load replaces it.
     */
    private Recommendation recommendation;
    /**
     * Holds the list from the latest loadRecommendations call, and stays null until one runs.
     */
    private List<DeviceType> deviceTypes;
    private HomeStateManager remoteControlStore;

    RecommendationsPresenterImpl(HomeStateManager remoteControlStore,
                                 RecommendationController recommendationRepository,
                                 RecommendationMapper itemFactory,
                                 RecommendationComponentMapper recommendationHelper,
                                 RxUtils rxUtils,
                                 LayoutConfiguration layoutConfiguration,
                                 RoomNameComparator comparator,
                                 SentryHelper sentryHelper,
                                 StringResources stringResources) {
        super(rxUtils);
        this.remoteControlStore = remoteControlStore;
        this.recommendationRepository = recommendationRepository;
        this.itemFactory = itemFactory;
        this.useGridLayout = layoutConfiguration.isTabletLayout();
        this.comparator = comparator;
        this.recommendationHelper = recommendationHelper;

        this.sentryHelper = sentryHelper;
        this.stringProvider = stringResources;
    }

    /**
     * Tries a recordable-device match first and then a sensor match, and returns null when neither
     * applies, which makes buildItems skip the device.
     */
    private DeviceViewItem createRecommendationItem(DeviceModel device) {
        RecommendationDevice recommendedDevice;
        RecommendationSensor recommendedSensor;

        // Only devices whose uuid the store lists as recordable are looked up as recommendation
        // devices, and a failed lookup falls through to the sensor check.
        if (remoteControlStore.listRecordableUuids().contains(device.getUuid())) {
            recommendedDevice = recommendationHelper.findDeviceInRecommendation(recommendation, device);
            if (recommendedDevice != null) return itemFactory.createDeviceItem(device, recommendedDevice);
        }
        if (remoteControlStore.supportsType(device.getType())) {
            // An ITEM_DEVICE skips the lookup and goes straight to createSensorItem with an empty
            // RecommendationSensor.
            recommendedSensor = DeviceType.ITEM_DEVICE.equals(device.getType()) ?
                    new RecommendationSensor() :
                    recommendationHelper.findSensor(recommendation, device.getType());
            if (recommendedSensor != null) return itemFactory.createSensorItem(device, recommendedSensor);
        }

        return null;
    }

    private String getNameIfTypesMatch(final List<DeviceType> deviceTypes, final RecommendationComponent component) {
        // A mismatch yields the empty string, which observeComponentNames filters out, so a
        // matching component with an empty name is dropped as well.
        return component.getDeviceTypes().equals(deviceTypes) ? component.getName() : "";
    }

    private Observable<String> observeComponentNames(List<DeviceType> deviceTypes) {
        // Emits the component list once, flattens it into single components, and passes on only
        // the names whose device types match.
        return Observable.just(recommendationHelper.getEntryComponents(recommendation))
                .flatMapIterable(i -> i)
                .map(c -> getNameIfTypesMatch(deviceTypes, c))
                .filter(value -> !value.isEmpty());
    }

    private List<ListItem> buildItems(List<DeviceType> deviceTypes, List<DeviceModel> devices) {
        List<ListItem> items = new ArrayList<>();
        // The selection map must hold an entry for this exact device-type list, because contains
        // is called on the result.
        Set<String> selection = recommendationRepository.getSelection().getDeviceSets().get(deviceTypes);

        // Items arrive sorted, so a header goes in whenever the subtitle changes: subtitles
        // Kitchen, Kitchen, Hall give header, item, item, header, item. An empty first subtitle
        // gets no header because lastRoom starts empty.
        String lastRoom = "";
        for (DeviceModel device : devices) {
            ListItem item = createRecommendationItem(device);
            if (item == null) continue;

            // An item starts expanded when its name is in the saved selection.
            item.setExpanded(selection.contains(item.getName()));

            if (!lastRoom.equals(item.getSubtitle())) {
                lastRoom = item.getSubtitle();
                items.add(new HeaderItem(lastRoom, device.getRoomName()));
            }
            items.add(item);
        }

        return items;
    }

    @Override
    public void importConfiguration(InputStream input) {
        // Delegates straight to the store, and nothing is reloaded or redrawn afterwards.
        remoteControlStore.loadConfig(input);
    }

    @Override
    protected RecommendationsView nullView() {
        // All five methods do nothing, so any call routed to this view has no effect.
        return new RecommendationsView() {

            @Override
            public void showRecommendations(List<ListItem> items) {

            }

            @Override
            public void showError(String errorMessage) {

            }

            @Override
            public void showValidationMessage(String message) {

            }

            @Override
            public void showDevicesWithRooms(List<DeviceType> deviceTypes, Set<String> selection) {

            }

            @Override
            public void showDevices(List<DeviceType> deviceTypes, Set<String> selection) {

            }
        };
    }

    @Override
    public void loadRecommendations(String recommendationId, List<String> deviceTypeIds) {
        // The new list is stored before the asynchronous load starts, so saveSelection sees the
        // new types while the recommendation is still loading.
        final List<DeviceType> deviceTypes = new ArrayList<>();
        this.deviceTypes = deviceTypes;
        for (String id : deviceTypeIds) {
            deviceTypes.add(DeviceType.getEnumFromString(id));
        }
        // doOnSuccess runs before the subscriber, so the recommendation field is set before
        // onRecommendationLoaded starts the item streams.
        compositeDisposable.add(recommendationRepository.findRecommendation(recommendationId)
                .doOnSuccess(this::setRecommendation)
                .subscribe(this::onRecommendationLoaded, new ErrorConsumer())
        );
    }

    private void onRecommendationLoaded(Recommendation recommendation) throws Exception {
        // Reads the field rather than a parameter, so it uses the types of the latest
        // loadRecommendations call.
        subscribeRecommendations(deviceTypes);
    }

    private void setRecommendation(Recommendation recommendation) throws Exception {
        this.recommendation = recommendation;
    }

    /**
     * This raw-typed wrapper serves as the map function of the device stream and forwards its
     * arguments unchanged to buildItems.
     */
    private List buildItemsForSelection(List deviceTypes, List devices) throws Exception {
        return buildItems(deviceTypes, devices);
    }

    private void subscribeRecommendations(List<DeviceType> deviceTypes) {
        // Each matching component name becomes an upper-cased error message through
        // showErrorMessage.
        Disposable componentDisposable = observeComponentNames(deviceTypes)
                .subscribe(this::showErrorMessage,
                        this.sentryHelper::captureException);

        // toSortedList gathers every emitted device and sorts it by the comparator, so items are
        // shown only when the device stream completes. view() is evaluated here, so the result
        // goes to the view attached at subscription time.
        Disposable recommendationDisposable = recommendationRepository.observeDevices(deviceTypes)
                .toSortedList(this.comparator)
                .map(devices -> buildItemsForSelection(deviceTypes, devices))
                .subscribe(view()::showRecommendations,
                        this.sentryHelper::captureException);

        compositeDisposable.add(recommendationDisposable);
        compositeDisposable.add(componentDisposable);
    }

    private void showErrorMessage(String name) throws Exception {
        view().showError(this.stringProvider.getUpperCaseMessage(name));
    }

    @Override
    public void saveSelection(Set<String> ruleNames) {
        // An empty choice stops here with a validation message, and the view is not asked to show
        // devices.
        if (ruleNames.isEmpty()) {
            view().showValidationMessage("Please select at least one device");
            return;
        }
        // Both view calls receive the types from the last load, or null if no load has run.
        if (useGridLayout) view().showDevicesWithRooms(deviceTypes, ruleNames);
        else view().showDevices(deviceTypes, ruleNames);
    }
}
