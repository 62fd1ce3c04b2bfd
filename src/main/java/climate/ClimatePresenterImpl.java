/*
 * Drives the tunable white dialog for one device taken from the DeviceRepository. loadDevice reads
 * the device's color temperature and brightness and passes the stored recent values to the view,
 * and onReady then shows those values. Each onValuesChanged sends the new values through DeviceApi
 * straight away. saveColor records the setting only after values were sent with a brightness above
 * 0. Subclasses share the protected fields and sendValues, and loadDevice must come before the
 * other calls because they use the device it sets.
 */
package climate;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.LevelSensor;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import io.reactivex.Completable;

import org.json.JSONArray;

import logging.Logger2;

/**
 * Presenter for a single tunable white bulb: sends each change of color temperature and brightness
 * to the device at once.
 */
public class ClimatePresenterImpl extends RxPresenter<MigrateToPlatformTokenUsecase> implements ClimatePresenter {
    private static final Logger2 log = Logger2.forClass(ClimatePresenterImpl.class);

    protected final DeviceApi deviceApi;
    protected final DeviceRepository repository;
    protected final RecentValuesStore recentValues;
    /**
     * This stays null until loadDevice runs; until then the range getters fall back to 0 and 100.
     */
    protected DeviceModel device;
    /**
     * These hold the last chosen values; sendValues sends them and saveColor records them.
     */
    protected int colorTemperature;
    protected int brightness;
    /**
     * Set once values were sent, so that only a changed setting is kept as a recent value.
     */
    private boolean changed;

    public ClimatePresenterImpl(DeviceApi deviceApi, DeviceRepository repository, RecentValuesStore recentValues, RxUtils rxUtils) {
        super(rxUtils);
        this.deviceApi = deviceApi;
        this.repository = repository;
        this.recentValues = recentValues;
    }

    /**
     * Any device that is neither tunable white type reads as 0, and so does null.
     */
    static int readColorTemperature(DeviceModel device) {
        if (device instanceof TunableWhiteBelnoVexState) {
            return ((TunableWhiteBelnoVexState) device).getColorTemperatureInt();
        }
        if (device instanceof TunableWhiteBulbState) {
            return ((TunableWhiteBulbState) device).getColorTemperatureInt();
        }
        return 0;
    }

    /**
     * A device that is not a LevelSensor reads as brightness 0, which sendValues treats as
     * switching the light off.
     */
    static int readBrightness(DeviceModel device) {
        return device instanceof LevelSensor ? ((LevelSensor) device).getLevel() : 0;
    }

    @Override
    protected MigrateToPlatformTokenUsecase nullView() {
        return new MigrateToPlatformTokenUsecase() {
            @Override
            public void addRecentValues(JSONArray recentValues) {
            }

            @Override
            public void setBrightness(int percent) {
            }

            @Override
            public void onColorTemperatureChanged(int value, boolean fromUser) {
            }
        };
    }

    /**
     * Without a device, or for a device that reports no range, the whole gradient (0 to 100).
     */
    @Override
    public int getMinRange() {
        if (device instanceof TunableWhiteBelnoVexState) {
            return ((TunableWhiteBelnoVexState) device).getColorTemperatureMin();
        }
        if (device instanceof TunableWhiteBulbState) {
            return ((TunableWhiteBulbState) device).getColorTemperatureMin();
        }
        return 0;
    }

    @Override
    public int getMaxRange() {
        // A maximum of 0 or below becomes 100. For example, a bulb reporting 0 gets the range 0 to
        // 100, while one reporting 65 gets its minimum to 65.
        int max = 0;
        if (device instanceof TunableWhiteBelnoVexState) {
            max = ((TunableWhiteBelnoVexState) device).getColorTemperatureMax();
        } else if (device instanceof TunableWhiteBulbState) {
            max = ((TunableWhiteBulbState) device).getColorTemperatureMax();
        }
        return max > 0 ? max : 100;
    }

    @Override
    public void loadDevice(String deviceUuid, boolean inGroup, String virtualButton) {
        // The device is looked up by uuid alone; inGroup and virtualButton are not used in this
        // class.
        device = repository.getDevice(deviceUuid);
        colorTemperature = readColorTemperature(device);
        brightness = readBrightness(device);
        // Recent values are kept per device type.
        recentValues.setKey(device.getType().toString() + "TunableWhiteDetailDialog");
        view().addRecentValues(recentValues.getRecentValues());
    }

    @Override
    public void onReady() {
        // fromUser false marks these as loaded values rather than a user's choice.
        view().onColorTemperatureChanged(colorTemperature, false);
        view().setBrightness(brightness);
    }

    @Override
    public void onColorTemperatureSelected(int colorTemperature) {
        // This only stores the value and echoes it to the view with fromUser true; nothing is sent
        // until onValuesChanged.
        this.colorTemperature = colorTemperature;
        view().onColorTemperatureChanged(colorTemperature, true);
    }

    @Override
    public void onValuesChanged(int colorTemperature, int brightness) {
        this.colorTemperature = colorTemperature;
        this.brightness = brightness;
        // This marks that values were sent, which saveColor requires before it records anything.
        changed = true;
        sendValues();
    }

    /**
     * Both values are sent as strings, so colorTemperature 40 and brightness 70 go as "40" and
     * "70", together with a flag that is true only for a TunableWhiteBelnoVexState.
     */
    protected void sendValues() {
        // A brightness of 0 switches the light off instead of sending new values.
        Completable command = brightness == 0
                ? deviceApi.setLightOnOffAsync(device.getUuid(), false)
                : deviceApi.updateTunableWhiteAsync(device.getUuid(), String.valueOf(colorTemperature),
                        String.valueOf(brightness), device instanceof TunableWhiteBelnoVexState);
        // The command runs through the async transformer and is held in compositeDisposable; a
        // failure is only logged.
        compositeDisposable.add(command
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(() -> log.debug("Tunable white values sent"),
                        throwable -> log.error(throwable, "Sending tunable white values failed")));
    }

    @Override
    public void saveColor(int color) {
        // Color 16755200, temperature 40 and brightness 70 give the entry "16755200:40:70".
        // Nothing is recorded if no values were sent or the light was switched off with brightness
        // 0.
        if (changed && brightness > 0) {
            recentValues.addRecentValue(color + ":" + colorTemperature + ":" + brightness);
        }
    }

    /**
     * Values are already sent as they change, so Done has nothing to do here; the scene variant
     * overrides this method.
     */
    @Override
    public void onDoneClicked() {
    }
}
