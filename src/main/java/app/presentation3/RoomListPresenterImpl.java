/*
 * Feeds a DeviceSelectionView from a DeviceCollection and shows the last collection again each
 * time the bus posts a GetRoomListSuccessEvent. Binding registers the presenter on the bus, and
 * unbinding unregisters it before the base unbind runs.
 */
package app.presentation3;

import com.squareup.otto.Bus;

import com.squareup.otto.Subscribe;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.event.success.GetRoomListSuccessEvent;
import de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionView;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoomListPresenterImpl extends BasePresenter<DeviceSelectionView> implements RoomListPresenter {
    private static final Logger logger = LoggerFactory.getLogger(RoomListPresenterImpl.class);
    private final Bus bus;
    /**
     * Holds the last collection passed to showRoomList; the bus handler reuses it, so showRoomList
     * must run before a success event arrives.
     */
    private DeviceCollection roomList;

    RoomListPresenterImpl(Bus bus) {
        this.bus = bus;
    }

    @Override
    public void bindView(DeviceSelectionView view) {
        // Otto throws IllegalArgumentException when the object is already registered; that case is
        // logged and ignored, so repeated binds don't fail.
        try {
            bus.register(this);
        } catch (IllegalArgumentException e) {
            logger.debug("Trying to register already registered object", e);
        }

        // Skips the base bind when a view is already bound, which keeps the first view.
        if (!isBound()) {
            super.bindView(view);
        }
    }

    @Override
    protected DeviceSelectionView nullView() {
        return new DeviceSelectionView() {
            @Override
            public void showError(String message) {

            }

            @Override
            public void showDeviceList(TreeMap<String, List<DeviceModel>> deviceMap, Observable<Set<DeviceModel>> selectedDevices, int lastDeviceCount, DeviceLimitProvider deviceLimitProvider) {

            }
        };
    }

    @Override
    public void showRoomCount(int roomCount) {
        // Adds a parenthesized count only when it is positive: 3 gives " (3)", while 0 or a
        // negative value gives an empty string. The text is passed to the view's showError.
        String message = roomCount > 0 ? " (" + roomCount + ")" : "";
        view().showError(message);
    }

    @Override
    public void showRoomList(DeviceCollection roomMap) {
        roomList = roomMap;
        // Passes the grouped devices, a stream of selected devices, the device count and the
        // mapper to the view in a single call.
        view().showDeviceList(roomMap.getDevicesByGroup(), roomMap.observeDevices(), roomMap.getDeviceCount(), roomMap.getDeviceMapper());
    }

    @Subscribe
    public void handleGetRoomListSuccessEvent(GetRoomListSuccessEvent event) {
        showRoomList(roomList);
    }

    @Override
    public void unbindView() {
        // Unregisters before the base unbind; Otto throws IllegalArgumentException if this
        // presenter was never registered.
        bus.unregister(this);
        super.unbindView();
    }
}
