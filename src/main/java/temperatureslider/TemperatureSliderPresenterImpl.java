package temperatureslider;

import com.squareup.otto.Bus;

import app.core.ErrorConsumer;
import app.devicemenu.DeviceRepository;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.heating.event.DefaultTemperatureChangedEvent;
import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;

/**
 * Loads the device the slider belongs to and, when a level is committed, posts it on the bus as a
 * DefaultTemperatureChangedEvent keyed by the dialog's callback id.
 */
public class TemperatureSliderPresenterImpl implements TemperatureSliderPresenter {

    private final DeviceRepository repository;
    private final RxUtils rxUtils;
    private final Bus bus;

    private TemperatureSliderView view;
    private String callbackId;
    private DeviceModel device;
    private Disposable loading;

    public TemperatureSliderPresenterImpl(DeviceRepository repository, RxUtils rxUtils, Bus bus) {
        this.repository = repository;
        this.rxUtils = rxUtils;
        this.bus = bus;
    }

    @Override
    public void bindView(TemperatureSliderView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        view = null;
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
    }

    @Override
    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * A device already loaded is kept unless forceReload is set.
     */
    @Override
    public void loadDevice(String deviceId, boolean forceReload) {
        if (deviceId == null || (device != null && !forceReload)) {
            return;
        }
        loading = Maybe.fromCallable(() -> repository.getDevice(deviceId))
                .compose(rxUtils.<DeviceModel>getAsyncMaybeTransformer())
                .subscribe(loaded -> device = loaded, new ErrorConsumer());
    }

    /**
     * Redraws the bound view at the level it holds.
     */
    @Override
    public void onLayoutPrepared() {
        if (view != null) {
            view.setValue(view.getValue());
        }
    }

    @Override
    public void setLevelValue(float level) {
        DefaultTemperatureChangedEvent event = new DefaultTemperatureChangedEvent();
        if (device != null) {
            event.setDeviceType(device.getType());
        }
        event.setObjectId(callbackId);
        event.setFloatValue(level);
        bus.post(event);
    }
}
