/*
 * Drives a hot-water on/off view from a device kept in DeviceRepository. loadDevice registers on
 * the Otto bus, looks the device up by uuid and shows its load state; stop unregisters, so the two
 * calls should be paired. setSwitchState writes the new load onto the local device and sends it to
 * the backend asynchronously. When that call completes, and on each binary-switch success event
 * from the bus, the device is fetched again from the repository and the view redrawn.
 */
package app.hotwater.mvp;

import com.squareup.otto.Bus;

import app.devicemenu.DeviceRepository;
import app.logging.Logger2;

import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.event.success.UpdateBinarySwitchSuccessEvent;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;

import com.squareup.otto.Subscribe;

/**
 * This presenter manages the state of the HotWater-View
 */
public class HotWaterPresenter extends RxPresenter<HotWaterView> implements HotWaterPresenterContract {

	private static final Logger2 LOG = Logger2.getLogger(HotWaterPresenter.class);

	private DeviceRepository deviceRepository;
	private DeviceApi deviceApi;

	private JunkersHotWaterDevice device;
	private Bus bus;
	private Utils utils;

	/**
	 * Creates the presenter
	 *
	 * @param deviceRepository the device repository
	 * @param deviceApi        the device api
	 * @param bus              the event bus
	 * @param utils            the general utils
	 */
	public HotWaterPresenter(final DeviceRepository deviceRepository, final DeviceApi deviceApi, final Bus bus, final Utils utils) {

		super(utils.getRxUtils());
		this.deviceRepository = deviceRepository;
		this.deviceApi = deviceApi;
		this.bus = bus;
		this.utils = utils;
	}

	@NotNull
	@Override
	protected HotWaterView nullView() {
		// No-op view returned while no real view is attached, so calls through view() do nothing
		// instead of failing.
		return new HotWaterView() {

			@Override
			public void showSwitchOn() {

			}

			@Override
			public void showSwitchOff() {

			}
		};
	}

	@Override
	public void loadDevice(String uuid) {
		bus.register(this);
		// The cast requires the repository to hold a JunkersHotWaterDevice for this uuid; any
		// other type throws ClassCastException here.
		device = (JunkersHotWaterDevice) deviceRepository.getDevice(uuid);
		updateView();
	}

	private void onSetHotWaterSuccess() {
		LOG.debug("Finished SetJunkersHotWater");
		// Fetches the device again instead of keeping the locally edited object, so the view shows
		// the repository's copy.
		device = (JunkersHotWaterDevice) deviceRepository.getDevice(device.getUuid());
		updateView();
	}

	private void onSetHotWaterError(Throwable throwable) {
		// Tags the report with a fixed user id naming the failed action before sending the
		// exception.
		utils.getSentryHelper().setUserId("onErrorSetJunkersHotWater");
		utils.getSentryHelper().captureException(throwable);
	}

	private void subscribeCompletable(Completable completable) {
		// Adding the disposable to compositeDisposable lets it be disposed with the presenter; the
		// transformer applies the async scheduling used across presenters.
		compositeDisposable.add(completable
				.compose(rxUtils.getAsyncCompletableTransformer())
				.subscribe(this::onSetHotWaterSuccess, this::onSetHotWaterError)
		);
	}

	private void updateView() {

		// A load of true draws the switch on, false draws it off.
		if (device.getLoad()) {
			view().showSwitchOn();
		} else {
			view().showSwitchOff();
		}
	}

	@Override
	public void stop() {
		bus.unregister(this);
	}

	@Subscribe
	public void handleUpdateBinarySwitchSuccessEvent(UpdateBinarySwitchSuccessEvent event) {
		// Reads device's uuid, so this handler relies on loadDevice having set device before the
		// bus delivers events.
		device = (JunkersHotWaterDevice) deviceRepository.getDevice(device.getUuid());
		updateView();
	}

	@Override
	public void setSwitchState(boolean switchState) {

		device.setLoad(switchState);
		// The boolean is sent as an int: true becomes 1, false becomes 0.
		subscribeCompletable(deviceApi.setJunkersAsync(device.getUuid(), switchState ? 1 : 0));
	}
}
