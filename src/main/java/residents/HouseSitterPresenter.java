/*
 * Drives a ControlView for the house sitter feature from HouseSitterManager state. register
 * subscribes to home-state changes and bus events and loads the configuration. initialize reads
 * the selected sitter ids and renders every control, and the bus handlers re-render or re-run
 * initialize when results arrive. saveSelectedSitters and setActive write back to the manager and
 * redraw, and onStop undoes register. initialize must run before the methods that read sitterIds,
 * which stays null until then.
 */
package residents;

import app.core.ErrorConsumer;

import app.views.ControlView;

import com.squareup.otto.Bus;
import io.reactivex.android.schedulers.AndroidSchedulers;

import de.meldalio.networking.enums.HomeState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.event.error.SetHouseSitterStateErrorEvent;
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetHouseSitterPropertiesSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetRoomListSuccessEvent;
import de.meldalio.smarthome.android.event.success.SetHouseSitterStateSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.UpdateRoomInfoSuccessEvent;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.Item;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import housesitter.HouseSitterManager;

public class HouseSitterPresenter extends RxPresenter<ControlView> implements HouseSitterContract {
    private static final Logger log = LoggerFactory.getLogger(HouseSitterPresenter.class);
    private final HouseSitterManager residentRepository;
    private final DeviceApi homeStateApi;
    private final Bus bus;
    private final HomePresence homePresence;
    private final Utils utils;
    /**
     * The sitter ids as of the last save or initialize, passed alongside the new ids to
     * updateSelectedIds.
     */
    private Set<String> previousSitterIds;
    /**
     * Currently selected sitter device uuids; their count drives the volume, power, busy and
     * toggle state shown.
     */
    private Set<String> sitterIds;

    HouseSitterPresenter(Bus bus, HouseSitterManager residentRepository, DeviceApi homeStateApi, HomePresence homePresence, Utils utils) {
        super(utils.getRxUtils());
        this.residentRepository = residentRepository;
        this.homeStateApi = homeStateApi;
        this.bus = bus;
        this.homePresence = homePresence;
        this.utils = utils;
    }

    /**
     * Runs on the main thread for each home-state emission. With no sitters selected it does
     * nothing; otherwise it redraws progress (1.0 when active, 0.5 when not), the volume with the
     * sitter count and away flag, and the item list.
     */
    private void onHomeStateChanged(HomeState homeState) {
        log.debug("Finished SetHomeState: {}", homeState);
        if (!sitterIds.isEmpty()) {
            view().showProgress(residentRepository.isActive() ? 1.0f : 0.5f);
            view().showVolume(residentRepository.isActive(), sitterIds.size(), homePresence.isAway());
            refreshHouseSitter();
        }
    }

    /**
     * Shows the manager's sitter items after filterUpcoming and assignTimeOfDay, unsorted, and
     * enables the menu toggle only when at least one sitter is selected.
     */
    @Override
    public void refreshHouseSitter() {
        List<Item> residents = residentRepository.getSitterItems();
        residents = utils.getScheduleHelper().filterUpcoming(residents);
        residents = utils.getScheduleHelper().assignTimeOfDay(residents);
        view().showItemList(residents);
        view().showToggles(false, sitterIds.size() > 0);
    }

    /**
     * No-op view; calls that reach it have no effect.
     */
    @Override
    protected ControlView nullView() {
        return new ControlView() {
            @Override
            public void showSelected(boolean active) {

            }

            @Override
            public void showEnabled(boolean active) {

            }

            @Override
            public void showFavourite(boolean active) {

            }

            @Override
            public void showPowered(boolean active) {

            }

            @Override
            public void showVolume(boolean enabled, int volumeLevel, boolean arming) {

            }

            @Override
            public void showBusy(boolean active) {

            }

            @Override
            public void showItemList(List<Item> items) {

            }

            @Override
            public void showProgress(float value) {

            }

            @Override
            public void showEmptyState() {

            }

            @Override
            public void showError() {

            }

            @Override
            public void showToggles(boolean setup, boolean menu) {

            }

            @Override
            public void showMuted(boolean muted) {

            }
        };
    }

    /**
     * Loads both id fields from the manager and renders every control from its active flag and the
     * sitter count. The detail and room update handlers run it again. showFavourite receives true
     * when the device map is empty.
     */
    @Override
    public void initialize() {

        AbstractMap favorites = residentRepository.getDeviceMap();
        view().showFavourite(favorites.isEmpty());

        // Both fields start from the manager's selection, so the first save passes the loaded
        // selection as the previous ids.
        previousSitterIds = residentRepository.getSelectedIds();
        sitterIds = residentRepository.getSelectedIds();
        refreshHouseSitter();

        view().showEnabled(residentRepository.isActive());
        view().showPowered(sitterIds.size() > 0);

        view().showMuted(residentRepository.isActive());
        view().showVolume(residentRepository.isActive(), sitterIds.size(), homePresence.isAway());
        view().showProgress(residentRepository.isActive() ? 1.0f : 0.5f);

        view().showBusy(sitterIds.isEmpty());
    }

    @Override
    public void updateButtons() {
        view().showSelected(residentRepository.isActive());
    }

    /**
     * Turns the chosen devices into a uuid set, stores it in the manager, and passes the new and
     * previous sets to updateSelectedIds. The new set then becomes the previous one for the next
     * save. The redraw ends by re-applying the manager's current active flag through setActive,
     * which also writes the flag back and logs an active or inactive event.
     */
    @Override
    public void saveSelectedSitters(Set<DeviceModel> items) {
        utils.getTracker().trackEvent("setup_housesitter:ok");

        Set<String> selectedDeviceIds = new HashSet<>();
        for (DeviceModel deviceModel : items) {
            selectedDeviceIds.add(deviceModel.getUuid());
        }
        sitterIds = selectedDeviceIds;
        residentRepository.setSelectedIds(selectedDeviceIds);
        residentRepository.updateSelectedIds(sitterIds, previousSitterIds);
        previousSitterIds = sitterIds;

        view().showVolume(residentRepository.isActive(), sitterIds.size(), homePresence.isAway());
        view().showPowered(sitterIds.size() > 0);

        view().showBusy(sitterIds.isEmpty());
        view().showToggles(true, sitterIds.size() > 0);
        setActive(residentRepository.isActive());

        updateButtons();
    }

    /**
     * Logs the setup tap and shows the view's error state.
     */
    @Override
    public void onSetupClicked() {
        utils.getTracker().trackEvent("setup:housesitter");
        view().showError();
    }

    /**
     * The home-state subscription is added to compositeDisposable so that onStop can clear it. The
     * bus is registered before loadConfiguration, so any bus event posted during the load reaches
     * the handlers below.
     */
    @Override
    public void register() {
        bus.register(this);

        compositeDisposable.add(homeStateApi.getHomeStateRelay()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        homeState -> onHomeStateChanged(homeState),
                        new ErrorConsumer()
                ));
        residentRepository.loadConfiguration();
    }

    @Override
    public void onMenuClicked() {
        utils.getTracker().trackEvent("menu:housesitter");
        view().showEmptyState();
    }

    @com.squareup.otto.Subscribe
    public void handleGetDetailInfoSuccessEvent(GetDetailInfoSuccessEvent event) {
        view().showEmptyState();
    }

    @com.squareup.otto.Subscribe
    public void handleGetRoomListSuccessEvent(GetRoomListSuccessEvent event) {
        view().showEmptyState();
    }

    @com.squareup.otto.Subscribe
    public void handleGetVirtualResidentPropertiesSuccessEvent(GetHouseSitterPropertiesSuccessEvent event) {
        view().showEmptyState();
    }

    /**
     * On a failed state change the message is reported, and the controls are redrawn from the
     * manager's stored flag.
     */
    @com.squareup.otto.Subscribe
    public void handleSetVirtualResidentStateErrorEvent(SetHouseSitterStateErrorEvent event) {
        utils.getSentryHelper().reportError(event.getMessage());
        view().showMuted(residentRepository.isActive());
        view().showEnabled(residentRepository.isActive());
        updateButtons();
    }

    /**
     * After a successful state change every control is redrawn from the manager and the list is
     * refreshed.
     */
    @com.squareup.otto.Subscribe
    public void handleSetVirtualResidentStateSuccessEvent(SetHouseSitterStateSuccessEvent event) {
        view().showMuted(residentRepository.isActive());
        view().showPowered(sitterIds.size() > 0);
        refreshHouseSitter();
        updateButtons();
        view().showEnabled(residentRepository.isActive());
        view().showProgress(residentRepository.isActive() ? 1.0f : 0.5f);
        view().showVolume(residentRepository.isActive(), sitterIds.size(), homePresence.isAway());
    }

    /**
     * Detail and room updates rerun initialize, which also resets previousSitterIds to the
     * manager's current selection.
     */
    @com.squareup.otto.Subscribe
    public void handleUpdateDetailInfoSuccessEvent(UpdateDetailInfoSuccessEvent event) {
        initialize();
    }

    @com.squareup.otto.Subscribe
    public void handleUpdateRoomInfoSuccessEvent(UpdateRoomInfoSuccessEvent event) {
        initialize();
    }

    /**
     * Logs the new state, stores it in the manager, and redraws the enabled switch, volume and
     * progress (1.0 or 0.5) from the argument rather than from the manager.
     */
    @Override
    public void setActive(boolean setActive) {
        if (setActive) {
            utils.getTracker().trackEvent("housesitter:active");
        } else {
            utils.getTracker().trackEvent("housesitter:inactive");
        }

        residentRepository.setActive(setActive);

        view().showEnabled(setActive);
        view().showVolume(setActive, sitterIds.size(), homePresence.isAway());
        view().showProgress(setActive ? 1.0f : 0.5f);
    }

    /**
     * Undoes register: leaves the bus and disposes the home-state subscription, so register must
     * run again to resume updates.
     */
    @Override
    public void onStop() {
        bus.unregister(this);
        compositeDisposable.clear();
    }
}
