/*
 * Shows the house sitter's upcoming items as a sorted list on an ItemListView. register subscribes
 * to home-state changes and to the house sitter properties bus event. Either one triggers
 * refreshResidents, which pulls items from HouseSitterManager and pushes them to the view with an
 * active flag. onStop ends both subscriptions.
 */
package residents;

import app.core.ErrorConsumer;

import app.model.Item;
import app.model.ItemComparator;
import app.views.ItemListView;

import com.squareup.otto.Bus;
import io.reactivex.android.schedulers.AndroidSchedulers;

import de.meldalio.networking.enums.HomeState;
import de.meldalio.smarthome.android.event.success.GetHouseSitterPropertiesSuccessEvent;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Collections;
import java.util.List;

import housesitter.HouseSitterManager;

public class VirtualResidentPresenter extends RxPresenter<ItemListView> implements VirtualResidentContract {
    private final Bus bus;
    private final HouseSitterManager residentRepository;
    private final DeviceApi homeStateApi;
    private final HomePresence homePresence;
    private final Utils utils;

    VirtualResidentPresenter(Bus bus, HouseSitterManager residentRepository, DeviceApi homeStateApi, HomePresence homePresence, Utils utils) {
        super(utils.getRxUtils());
        this.residentRepository = residentRepository;
        this.homeStateApi = homeStateApi;
        this.bus = bus;
        this.homePresence = homePresence;
        this.utils = utils;
    }

    /**
     * The new state itself is ignored; any emission only triggers a refresh. The throws clause
     * matches the Rx consumer lambda that calls it.
     */
    private void onHomeStateChanged(HomeState homeState) throws Exception {
        refreshResidents();
    }

    @Override
    public void refreshResidents() {
        // Residents are first kept to the entries due within 24 hours, then tagged with their time
        // of day, then sorted by ItemComparator, so the view always receives an ordered subset.
        List<Item> residents = residentRepository.getSitterItems();
        residents = utils.getScheduleHelper().filterUpcoming(residents);
        residents = utils.getScheduleHelper().assignTimeOfDay(residents);
        Collections.sort(residents, new ItemComparator());
        // The list is marked active only when the home is away and the house sitter is active; for
        // example, active but at home gives false.
        boolean active = homePresence.isAway() && residentRepository.isActive();
        view().showItems(residents, active);
    }

    /**
     * No-op view; calls that reach it do nothing.
     */
    @Override
    protected ItemListView nullView() {
        return new ItemListView() {
            @Override
            public void showItems(List<Item> items, boolean active) {

            }
        };
    }

    /**
     * Registers on the bus and adds the main-thread home-state subscription to
     * compositeDisposable, and onStop undoes both. Unlike the house sitter presenter, no
     * configuration load happens here.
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
    }

    /**
     * Fresh house sitter properties from the bus refresh the list.
     */
    @com.squareup.otto.Subscribe
    public void handleGetVirtualResidentPropertiesSuccessEvent(GetHouseSitterPropertiesSuccessEvent event) {
        refreshResidents();
    }

    /**
     * Unregisters from the bus and clears the home state subscription from compositeDisposable.
     */
    @Override
    public void onStop() {
        bus.unregister(this);
        compositeDisposable.clear();
    }
}
