/*
 * Registers this app install with a TPNS push server over HTTPS, unregisters it, and records the
 * outcome in a preference flag. startRegistration works on the io scheduler: it gets a gateway
 * push id (from the backend if none was passed), waits for the FCM token from FcmTokenManager, and
 * then POSTs a JSON body on a new thread. Errors are retried every five seconds, and completion
 * sets the flag. Unregistration clears the flag and the stored gateway id, then sends a PUT and
 * swallows any error. The server and the app key come from feature flags.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import android.content.Context;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AppInfo;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ssl.SecureSocketFactory;

public class PushRegistrationManager {
	private static final Logger logger = LoggerFactory.getLogger(PushRegistrationManager.class);

	/**
	 * getServer picks a constant by its exact name, taken from the TPNS.server flag, and request
	 * paths are appended to its base URL.
	 */
	private enum TpnsServer {
		DEV("https://push-dev.example/TPNS"),
		PREPROD("https://push-preprod.example/TPNS"),
		PROD("https://push.example/TPNS");

		TpnsServer(String url) {
			this.url = url;
		}

		final String url;

		String getServerUrl() {
			return url;
		}
	}

	/**
	 * PushRegistrationManagerFactory.get() sets these fields through
	 * PushRegistrationManagerMembersInjector. The methods here use them without null checks.
	 */
	NetworkingFacade networkingFacade;
	PreferencesProvider preferences;
	AppInfo pushBackendClient;
	FeatureFlags featureFlags;
	SentryHelper sentryHelper;
	Context context;
	FcmTokenManager gatewayClient;
	UserLoggedIn userLoggedIn;

	/**
	 * Handle for the pipeline started last, whether registration or unregistration; starting
	 * either kind replaces it.
	 */
	private Disposable registrationDisposable = null;

	PushRegistrationManager() {
	}

	private static void logUnregisterError(Throwable e) throws Exception {
		logger.info("cannot unregister from TPNS", e);
	}

	private void markUnregistered() {
		preferences.putBoolean("pref_push_registered", false);
	}

	private boolean isUnregistered() {
		return !preferences.getBoolean("pref_push_registered", false);
	}

	private void markRegistered() {
		preferences.putBoolean("pref_push_registered", true);
	}

	/**
	 * Synchronized like startRegistration and registerIfIdle, because all three replace
	 * registrationDisposable. onErrorComplete turns a failure into completion, so whenCompleted
	 * runs even when the server call failed.
	 */
	private synchronized void unregisterAsync(io.reactivex.functions.Action whenCompleted) {
		markUnregistered();
		if (registrationDisposable != null) registrationDisposable.dispose();
		Completable completable = Completable.create(emitter -> unregisterFromServer(emitter))
				.doOnError(PushRegistrationManager::logUnregisterError)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.onErrorComplete();
		registrationDisposable = whenCompleted != null ? completable.subscribe(whenCompleted) : completable.subscribe();
	}

	private HttpsURLConnection openConnection2(String url, String requestMethod) throws IOException {
		// getServer can throw here when the flag value is unknown. setDoOutput is set for PUT as
		// well as POST.
		URL u = new URL(getServer().getServerUrl() + url);
		HttpsURLConnection connection = (HttpsURLConnection) u.openConnection();
		connection.setSSLSocketFactory(new SecureSocketFactory());
		connection.setRequestMethod(requestMethod);
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setDoOutput(true);
		return connection;
	}

	/**
	 * The additionalParameters array holds key/value objects in HashMap order, which is not fixed.
	 * The language value is the default locale's toString, e.g. de_DE.
	 */
	private String buildRegistrationJson(String deviceRegistrationId, String gatewayPushId, String appPushId) throws JSONException {
		JSONObject object = new JSONObject();
		object.put("deviceId", appPushId);
		object.put("applicationKey", getAppKey());
		object.put("applicationType", "AOS");
		object.put("deviceRegistrationId", deviceRegistrationId);

		JSONArray params = new JSONArray();

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("box", gatewayPushId);
		parameters.put("language", Locale.getDefault().toString());
		parameters.put("supportsHiddenPush", "true");

		for (Map.Entry<String, String> e : parameters.entrySet()) {
			JSONObject p = new JSONObject();
			p.put("key", e.getKey());
			p.put("value", e.getValue());
			params.put(p);
		}

		object.put("additionalParameters", params);

		return object.toString();
	}

	private void registerDevice(String gatewayPushId, CompletableEmitter e) throws BackendException {
		// A null id is fetched from the backend first. The disposal check after that stops the
		// work if the pipeline was cancelled in the meantime.
		if (gatewayPushId == null) {
			gatewayPushId = fetchGatewayPushId();

			// check disposed - maybe it took too long to get the id and the registration has been aborted already
			if (e.isDisposed()) {
				logger.info("cancelling registration due to being disposed");
				return;
			}
		}
		String finalGatewayPushId = gatewayPushId;
		// The emitter goes into the token callback, so the Completable finishes only when
		// postRegistration or sendRegistration signals it, not when this method returns.
		gatewayClient.observeToken(deviceRegistrationId -> postRegistration(e, finalGatewayPushId, deviceRegistrationId));
	}

	private String fetchGatewayPushId() throws BackendException {
		logger.debug("getting gateway push id");
		// A false result becomes a BackendException, which reaches retryWhen and triggers another
		// attempt five seconds later.
		if (!networkingFacade.setPushApplicationKey(getAppKey())) {
			logger.error("could not set push application key");
			throw new BackendException("could not set push application key");
		}
		String gatewayId = networkingFacade.getGatewayPushId();

		preferences.putString("pref_gateway_push_id", gatewayId);
		logger.debug("got gateway push id {}", gatewayId);
		return gatewayId;
	}

	private String getAppKey() {
		return featureFlags.getString("TPNS.appkey");
	}

	private TpnsServer getServer() {
		String name = featureFlags.getString("TPNS.server");
		return TpnsServer.valueOf(name);
	}

	private static void handleRegisterError(Throwable e) {
		// The gateway-not-possible error is logged without its stack trace, and every other error
		// with it; both are retried.
		if (e instanceof BackendException && BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE == ((BackendException) e).getBackendError()) {
			logger.info("pending backend calls - retry");
		} else {
			logger.info("cannot register - retry", e);
		}
	}

	private boolean isRegistrationInProgress() {
		return registrationDisposable != null && !registrationDisposable.isDisposed();
	}

	/**
	 * Only HTTP 200 completes the emitter. Any other code, or an IOException, errors it and leads
	 * to a retry. The connection is disconnected in every case.
	 */
	private static void sendRegistration(HttpsURLConnection connection, String json, CompletableEmitter e) {
		try (OutputStream os = connection.getOutputStream()) {
			os.write(json.getBytes(StandardCharsets.UTF_8));
			os.flush();

			int responseCode = connection.getResponseCode();
			boolean success = (HttpsURLConnection.HTTP_OK == responseCode);

			logger.info("TPNS registration {}",
					(success) ? ("successful\n" + json) : ("failed " + responseCode + " " + connection.getResponseMessage()));

			if (success) {
				e.onComplete();
			} else {
				e.onError(new Exception("cannot register"));
			}
		} catch (IOException ex) {
			logger.info("TPNS registration failed.");
			e.onError(ex);
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Returns kotlin.Unit on every path because observeToken takes this as a Kotlin function. A
	 * null token errors the emitter, and the pipeline retries.
	 */
	private kotlin.Unit postRegistration(CompletableEmitter e, String gatewayPushId, String deviceRegistrationId) {
		if (deviceRegistrationId == null) {
			logger.info("unable to get device registration id");
			e.onError(new IllegalStateException("unable to get device registration id"));
			return kotlin.Unit.INSTANCE;
		}

		String appPushId = getAppPushId();
		logger.info("TPNS registration - device: {} gateway: {} deviceRegId: {}", appPushId, gatewayPushId, deviceRegistrationId);

		try {
			String json = buildRegistrationJson(deviceRegistrationId, gatewayPushId, appPushId);
			HttpsURLConnection connection = openConnection2("/api/device/register", "POST");

			if (e.isDisposed()) {
				logger.info("cancelling registration due to being disposed");
				return kotlin.Unit.INSTANCE;
			}

			// The POST runs on a new thread, so this callback returns at once and the emitter is
			// signalled from that thread.
			Runnable doWork = () -> sendRegistration(connection, json, e);
			Thread thread = new Thread(doWork);
			thread.start();

		} catch (JSONException ex) {
			logger.error("TPNS registration failed, JSON is broken.", ex);
			e.onError(ex);
		} catch (IOException ex) {
			logger.info("TPNS registration failed.");
			e.onError(ex);
		}

		return kotlin.Unit.INSTANCE;
	}

	private void retryRegistration() throws Exception {
		startRegistration(null);
	}

	private void registerWithGateway(String gatewayId, CompletableEmitter e) throws Exception {
		registerDevice(gatewayId, e);
	}

	private static org.reactivestreams.Publisher<?> retryWithDelay(Flowable<Throwable> flowable) throws Exception {
		// Each error is logged and then re-emitted five seconds later, and each re-emission
		// resubscribes the source. There is no retry limit.
		return flowable.doOnNext(PushRegistrationManager::handleRegisterError).delay(5L, TimeUnit.SECONDS);
	}

	private void unregisterFromServer(CompletableEmitter e) throws Exception {
		logger.info("unregistering from TPNS");
		// Local state is cleared before the request, so it stays cleared even if the PUT fails.
		markUnregistered();
		preferences.remove("pref_gateway_push_id");

		final String urlPart = "/api/application/" + getAppKey() + "/device/" + getAppPushId() + "/unregister";
		HttpsURLConnection connection = openConnection2(urlPart, "PUT");
		try {
			int responseCode = connection.getResponseCode();

			// A non-200 reply is only logged and the method still completes. An IOException from
			// opening or reading the connection propagates and is swallowed in unregisterAsync.
			if (HttpsURLConnection.HTTP_OK != responseCode) {
				logger.info("unregistration from TPNS failed {}", responseCode);
			} else {
				logger.info("unregistered from TPNS");
			}
		} finally {
			connection.disconnect();
		}
		e.onComplete();
	}

	public void registerIfNeeded() {
		if (isUnregistered()) return;
		startRegistration(null);
	}

	void onUserLoggedIn() {
		// Acts only for a logged-in user whose flag is set. It clears the flag, unregisters, and
		// then starts a new registration, which fetches the gateway id again.
		if (!userLoggedIn.isLoggedIn()) return;
		if (!isUnregistered()) {
			markUnregistered();
			unregisterAsync(() -> retryRegistration());
		}
	}

	public synchronized void startRegistration(String gatewayId) {
		// A running pipeline is disposed before it is replaced, and the e.isDisposed checks inside
		// it observe that disposal.
		if (isRegistrationInProgress()) {
			logger.info("registration in progress - cancelling");
			registrationDisposable.dispose();
		}
		logger.info("start registration for gateway {}", gatewayId);
		// Each retry resubscribes with the same gatewayId, so a null id is fetched again on every
		// attempt.
		registrationDisposable = Completable.create(emitter -> registerWithGateway(gatewayId, emitter))
				.retryWhen(flowable -> retryWithDelay(flowable))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.doOnComplete(this::markRegistered)
				.subscribe();
	}

	public synchronized void registerIfIdle() {
		if (!isRegistrationInProgress()) {
			if (isUnregistered()) {
				startRegistration(null);
			} else {
				logger.info("already registered");
			}
		} else {
			logger.info("registration already in progress");
		}
	}

	public void unregister() {
		unregisterAsync(null);
	}

	public void unregisterQuietly() {
		unregisterAsync(null);
	}

	public String getAppPushId() {
		String id = preferences.getString("pref_app_push_id", "");
		// An empty stored value, which is also the default when the key is missing, triggers a new
		// random UUID that is saved. Later register and unregister calls then reuse that same id.
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString();
			preferences.putString("pref_app_push_id", id);
		}
		return id;
	}

	public String getServerName() {
		String server;
		switch (getServer()) {
			case PROD:
				server = "Production";
				break;
			case PREPROD:
				server = "PreProduction";
				break;
			case DEV:
				server = "Development";
				break;
			default:
				throw new IllegalArgumentException("unknown TPNS server " + getServer());
		}
		return server + " / " + featureFlags.getString("TPNS.appkey");
	}

	public String getGatewayPushId() {
		// Returns ??? when no id is stored, e.g. after unregistration has removed it.
		return preferences.getString("pref_gateway_push_id", "???");
	}
}
