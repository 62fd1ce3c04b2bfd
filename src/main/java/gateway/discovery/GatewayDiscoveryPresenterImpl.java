/*
 * Runs gateway discovery for the attached view. discoverHomeBases2 subscribes to the discovery
 * stream, which passes through the async transformer, three retries and a 60-second timeout before
 * reaching processDiscoveredDevices or onDiscoveryError. The filtered devices are counted to
 * choose between the no-gateway screen, a single device screen and a choice list. Separately,
 * fetchUserId hashes the fetched user ID with SHA-256 and starts push registration with that hash.
 * Both subscriptions go into the inherited compositeDisposable.
 */
package gateway.discovery;

import android.util.Base64;

import analytics.tracking.ActivationTracker;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.commons.business.api.CustomerInfoApi2;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.speedport.UpnpDevice;

import io.reactivex.Observable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import analytics.tracking.GatewayEventTracker;

public class GatewayDiscoveryPresenterImpl extends RxPresenter<GatewayDiscoveryView> implements GatewayDiscoveryPresenter {

	private static final Logger log = LoggerFactory.getLogger(GatewayDiscoveryPresenterImpl.class);

	private final GatewayEventTracker analytics;
	private final ActivationTracker progress;
	private final SentryHelper sentry;
	private final DiscoverDevices discoverDevices;
	private final CustomerInfoApi2 gatewayRepository;
	private final PushRegistrationManager pushMessaging;
	private final FeatureFlags featureFlags;

	GatewayDiscoveryPresenterImpl(DiscoverDevices discoverDevices,
								  CustomerInfoApi2 gatewayRepository,
								  PushRegistrationManager pushMessaging,
								  GatewayEventTracker analytics,
								  ActivationTracker progress,
								  SentryHelper sentry,
								  RxUtils rxUtils,
								  FeatureFlags featureFlags) {
		super(rxUtils);
		this.discoverDevices = discoverDevices;
		this.gatewayRepository = gatewayRepository;
		this.pushMessaging = pushMessaging;
		this.analytics = analytics;
		this.progress = progress;
		this.sentry = sentry;
		this.featureFlags = featureFlags;
	}

	/**
	 * Returns the Base64 text of the SHA-256 digest of userId's UTF-8 bytes. If SHA-256 is
	 * unavailable, the error goes to Sentry and the log and an empty string is returned.
	 * fetchUserId's isNotEmpty filter then drops it, so no push registration starts.
	 */
	private String hashUserId(String userId) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("SHA-256");
			final byte[] hash = digest.digest(userId.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(hash, 2);
		} catch (NoSuchAlgorithmException e) {
			sentry.captureExceptionWithMessage(e, "Error while encoding userID");
			log.error("Error while encoding", e);
			return "";
		}
	}

	/**
	 * Filter only the supported devices:
	 * <p>
	 * All devices are supported except SPS4Plus, which is only added
	 * when its feature flag is enabled.
	 *
	 * @param devices All discovered devices in the network
	 * @return The list of the supported home base devices
	 */
	private ArrayList<UpnpDevice> filterSupportedDevices(final ArrayList<UpnpDevice> devices) {
		ArrayList<UpnpDevice> result = new ArrayList<>();
		if (devices != null) {
			for (UpnpDevice device : devices) {
				boolean addHomeBase = true;
				// Only the SPEED_PORT_SMART_4_PLUS model, parsed from the model name, is gated by
				// the flag. Example: three devices, one of that model, with the flag off, give a
				// two-element result, and a null input gives an empty one.
				if (UpnpDevice.DeviceModel.deviceModelFromString(device.getModelName()) == UpnpDevice.DeviceModel.SPEED_PORT_SMART_4_PLUS) {
					addHomeBase = featureFlags.is("NewCX.sps4plus.enabled");
				}
				if (addHomeBase) {
					result.add(device);
				}
			}
		}
		return result;
	}

	@Override
	protected GatewayDiscoveryView nullView() {
		return new GatewayDiscoveryView.NullGatewayDiscoveryView();
	}

	/**
	 * Every failure, including one left after all retries, is recorded as a search error and ends
	 * on the no-gateway screen. A TimeoutException is kept out of Sentry and logged only at debug
	 * level.
	 */
	protected void onDiscoveryError(Throwable throwable) {
		progress.trackSearchError();
		if (throwable instanceof TimeoutException) {
			log.debug("Timeout while discovering gateways", throwable);
		} else {
			sentry.captureExceptionWithMessage(throwable, "Error while discovering gateways");
			log.error("Failed to discover gateways", throwable);
		}
		view().showNoGateway();
	}

	/**
	 * Distribute the discovered home bases to the appropriate step
	 *
	 * @param devices The found home bases devices in the network
	 */
	void processDiscoveredDevices(final ArrayList<UpnpDevice> devices) {
		final ArrayList<UpnpDevice> homeBases = filterSupportedDevices(devices);
		// Success is recorded before the count is checked, so an empty result still counts as a
		// successful search.
		progress.trackSearchSuccess();
		if (homeBases.isEmpty()) {
			log.debug("processDiscoverHomeBases(): Gateways list is empty!");
			view().showNoGateway();
		} else if (homeBases.size() == 1) {
			final UpnpDevice device = homeBases.get(0);
			log.debug("processDiscoverHomeBases(): Gateways list: {}", device.getModelName());
			openDeviceScreen(device);
		} else {
			log.debug("processDiscoverHomeBases(): Gateways list: {}", homeBases.size());
			view().showGatewayChoices(homeBases);
		}
	}

	private void openDeviceScreen(final UpnpDevice device) {
		if (UpnpDevice.DeviceModel.isSpeedport(device.getModelName())) {
			view().showSpeedport(device.getSerialNumber());
		} else {
			view().showOtherGateway(device.getSerialNumber());
		}
	}

	void subscribeToDiscovery(final Observable<ArrayList<UpnpDevice>> devices) {
		// retry(3) resubscribes up to three times after an error, so the source can run four
		// times. timeout comes after retry, so one 60-second window covers every attempt until a
		// list arrives.
		compositeDisposable.add(
				devices
						.compose(rxUtils.getAsyncObservableTransformer())
						.retry(3)
						.timeout(60, TimeUnit.SECONDS)
						.subscribe(this::processDiscoveredDevices, this::onDiscoveryError)
		);
	}

	@Override
	public void stopDiscovery() {
		progress.trackSearch();
	}

	/**
	 * Declared to throw Exception so it fits RxJava's Predicate. It rejects the empty string that
	 * hashUserId returns on failure.
	 */
	private static boolean isNotEmpty(final String userId) throws Exception {
		return !userId.isEmpty();
	}

	private void logReceiveError(final Throwable throwable) {
		log.info("Something happened and the user ID is not received properly", throwable);
	}

	private void storeUserId(final String userId) {
		pushMessaging.startRegistration(userId);
	}

	@Override
	public void fetchUserId() {
		// Errors from fetching the ID go to logReceiveError at info level. An empty hash makes the
		// filtered Maybe complete empty, so storeUserId is not called.
		compositeDisposable.add(
				gatewayRepository
						.fetchUserId()
						.compose(rxUtils.getAsyncSingleTransformer())
						.map(this::hashUserId)
						.filter(GatewayDiscoveryPresenterImpl::isNotEmpty)
						.subscribe(this::storeUserId, this::logReceiveError)
		);
	}

	@Override
	public void discoverHomeBases2() {
		log.debug("discoverHomeBases(): Start discover homebases");
		// The flow-aborted event is recorded each time discovery starts, before subscribing. Each
		// call adds a new subscription.
		analytics.trackFlowAborted();
		subscribeToDiscovery(discoverDevices.discoverGateways());
	}
}
