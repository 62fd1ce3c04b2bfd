package app.heating;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Task service for temperature set points of rooms and devices; each call goes to the backend
 * when the returned Completable is subscribed.
 */
public class ConfigStore extends BaseTaskService {

    @Inject
    public ConfigStore(Context context, NetworkingFacade networkingFacade, Bus eventBus,
                       NetworkManager networkManager, Lazy<DashboardLoader> asyncTaskProvider,
                       Utils utils) {
        super(context, networkingFacade, eventBus, networkManager, asyncTaskProvider, utils);
    }

    public Completable setRoomTemperature(String roomId, float temperature) {
        return Completable.fromAction(() -> networkingFacade.setRoomTemperature(roomId, temperature));
    }

    public Completable setDeviceTemperature(String deviceId, float temperature, DeviceType type) {
        return Completable.fromAction(() -> networkingFacade.setDeviceTemperature(deviceId, temperature, type))
                .compose(utils.getRxUtils().getAsyncCompletableTransformer()); // its callers (the thermostat and hot-circuit pages) subscribe on the main thread
    }

    public Completable setTemperature(String deviceId, float temperature, DeviceType type) {
        return setDeviceTemperature(deviceId, temperature, type);
    }
}
