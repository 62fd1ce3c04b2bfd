/*
 * Registers and unregisters this device with a TPNS push server chosen by feature flags, running
 * each network call in an RxJava Completable on the io scheduler. Registration resolves a gateway
 * push id, either passed in or fetched from the backend, then gets a device registration id
 * through firebasePushUseCases, then POSTs a JSON body from a new thread. The disposable field
 * tracks the latest chain, and the synchronized methods replace or inspect it. Preferences hold
 * the registered flag, the gateway push id and a generated app push id.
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
import de.meldalio.smarthomeb2c.commons.util.PushUtils;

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

import kotlin.Unit;

import n00.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TPNSRegistration {

    private static final Logger logger = LoggerFactory.getLogger(TPNSRegistration.class);

    /**
     * The constructor sets none of these package-private collaborators, so they must be assigned
     * from outside before any method runs.
     */
    Context context;
    NetworkingFacade networkingFacade;
    PreferencesProvider preferences;
    FirebasePushUseCases firebasePushUseCases;
    PushUtils pushUtils;
    FeatureFlags featureFlags;
    SentryHelper sentryHelper;
    UserLoggedIn userLoggedIn;
    /**
     * Subscription of the most recent registration or unregistration chain; each new chain
     * disposes and replaces it.
     */
    private Disposable disposable = null;

    TPNSRegistration() {

    }

    private static void logUnregisterFailure(Throwable throwable) throws Exception {
        logger.info("cannot unregister from TPNS", throwable);
    }

    private void clearRegisteredFlag() {
        preferences.putBoolean("pref_push_registered", false);
    }

    private boolean isNotRegistered() {
        return !preferences.getBoolean("pref_push_registered", false);
    }

    private void setRegisteredFlag() {
        preferences.putBoolean("pref_push_registered", true);
    }

    /**
     * Clears the registered flag and disposes any running chain before unregisterFromServer
     * starts. A non-null action is passed to subscribe, which is how registerOnLogin chains a
     * fresh registration.
     */
    private synchronized void unregisterAsync(final mx.a_2 action) {
        clearRegisteredFlag();
        if (disposable != null) {
            disposable.dispose();
        }
        Completable completable = Completable.create(this::unregisterFromServer)
                .j(TPNSRegistration::logUnregisterFailure)
                .D(io.reactivex.schedulers.Schedulers.io()).v();
        if (action != null) {
            disposable = completable.subscribe(action);
        } else {
            disposable = completable.subscribe();
        }
    }

    /**
     * The URL is the flag-selected server URL plus urlSuffix, e.g. the PROD URL followed by
     * "/api/device/register". The connection is returned for the caller to write to or read from.
     */
    private HttpsURLConnection openTpnsConnection(String urlSuffix, String method) throws IOException {
        URL url = new URL(getServer().getServerUrl() + urlSuffix);
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        conn.setSSLSocketFactory(new qw.a_2());
        conn.setRequestMethod(method);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setDoOutput(true);
        return conn;
    }

    /**
     * Extra parameters go out as an array of key/value objects, e.g.
     * {"key":"box","value":gateway}, not as a JSON map. Because they come from a HashMap, their
     * order in the array is not fixed.
     */
    private String buildRegistrationBody(final String gcmId, final String gateway, final String deviceId) throws JSONException {
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("deviceId", deviceId);
        jsonBody.put("applicationKey", getAppKey());
        jsonBody.put("applicationType", "AOS");
        jsonBody.put("deviceRegistrationId", gcmId);
        JSONArray keyValuePairs = new JSONArray();
        final Map<String, String> additionalParameters = new HashMap<>();
        additionalParameters.put("box", gateway);
        additionalParameters.put("language", Locale.getDefault().toString());
        additionalParameters.put("supportsHiddenPush", "true");
        for (Map.Entry<String, String> entry : additionalParameters.entrySet()) {
            JSONObject keyValuePair = new JSONObject();
            keyValuePair.put("key", entry.getKey());
            keyValuePair.put("value", entry.getValue());
            keyValuePairs.put(keyValuePair);
        }
        jsonBody.put("additionalParameters", keyValuePairs);
        return jsonBody.toString();
    }

    /**
     * A null gatewayId triggers a blocking backend fetch, after which a disposed emitter ends the
     * attempt. An explicit id is used as given and is not saved to preferences.
     */
    private void registerDevice(final String gatewayId, final CompletableEmitter emitter) throws BackendException {

        final String gatewayPushId;
        if (gatewayId == null) {
            gatewayPushId = fetchGatewayPushId();
            if (emitter.isDisposed()) {
                logger.info("cancelling registration due to being disposed");
                return;
            }
        } else {
            gatewayPushId = gatewayId;
        }

        firebasePushUseCases.requestRegistrationId(regId -> onGatewayIdReceived(emitter, gatewayPushId, regId));
    }

    /**
     * The application key must be accepted before the gateway push id is requested; otherwise a
     * BackendException fails the Completable. The fetched id is saved so getGatewayPushId can
     * report it.
     */
    private String fetchGatewayPushId() throws BackendException {
        logger.debug("getting gateway push id");
        if (!networkingFacade.setPushApplicationKey(getAppKey())) {
            logger.error("could not set push application key");
            throw new BackendException("could not set push application key");
        }
        final String gatewayPushId = networkingFacade.getGatewayPushId();
        preferences.putString("pref_gateway_push_id", gatewayPushId);
        logger.debug("got gateway push id {}", gatewayPushId);
        return gatewayPushId;
    }

    private String getAppKey() {
        return featureFlags.getString("TPNS.appkey");
    }

    /**
     * Server.valueOf throws if the flag is not exactly DEV, PREPROD or PROD.
     */
    private Server getServer() {
        return Server.valueOf(featureFlags.getString("TPNS.server"));
    }

    /**
     * The backend error for a gateway that cannot be fetched yet is logged without a stack trace,
     * and any other failure is logged with one.
     */
    private static void logRegistrationError(Throwable throwable) {
        if (throwable instanceof BackendException && BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE == ((BackendException) throwable).getBackendError()) {
            logger.info("pending backend calls - retry");
        } else {
            logger.info("cannot register - retry", throwable);
        }
    }

    private boolean isRegistrationInProgress() {
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * Writes the body as UTF-8 and treats only HTTP 200 as success, so 201 or 204 also fail. On
     * success the body is logged. The connection is disconnected in finally in every case.
     */
    private static void sendRegistrationRequest(final HttpsURLConnection conn, final String body, CompletableEmitter emitter) {
        try (OutputStream os = conn.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
            os.flush();
            final int responseCode = conn.getResponseCode();
            final boolean registrationDone = 200 == responseCode;
            logger.info("TPNS registration {}", registrationDone ? "successful\n" + body : "failed " + responseCode + " " + conn.getResponseMessage());
            if (!registrationDone) {
                emitter.onError(new Exception("cannot register"));
            }
        } catch (IOException e) {
            // On an IOException an error is emitted, so the retry wrapper tries again.
            logger.info("TPNS registration failed.");
            emitter.onError(e);
        } finally {
            conn.disconnect();
        }
        emitter.onComplete();
    }

    /**
     * The registration-id callback returns Unit.INSTANCE on every path. A null regId fails the
     * Completable. The connection is built before the disposal check, and the request is written
     * on a new thread rather than the callback's thread.
     */
    private Unit onGatewayIdReceived(final CompletableEmitter emitter, final String gatewayPushId, final String regId) {
        if (regId == null) {
            logger.info("unable to get device registration id");
            emitter.onError(new IllegalStateException("unable to get device registration id"));
            return Unit.INSTANCE;
        }
        final String appPushId = getAppPushId();
        logger.info("TPNS registration - device: {} gateway: {} deviceRegId: {}", appPushId, gatewayPushId, regId);
        try {
            final String jsonBody = buildRegistrationBody(regId, gatewayPushId, appPushId);
            final HttpsURLConnection conn = openTpnsConnection("/api/device/register", "POST");
            if (emitter.isDisposed()) {
                logger.info("cancelling registration due to being disposed");
                return Unit.INSTANCE;
            }
            Runnable runnable = () -> sendRegistrationRequest(conn, jsonBody, emitter);
            new Thread(runnable).start();
        } catch (JSONException e) {
            // unexpected
            logger.error("TPNS registration failed, JSON is broken.", e);
        } catch (IOException e) {
            logger.info("TPNS registration failed.");
        }
        return Unit.INSTANCE;
    }

    private void registerWithoutGateway() throws Exception {
        startRegistration(null);
    }

    private void registerForGateway(String gateway, final CompletableEmitter emitter) throws Exception {
        registerDevice(gateway, emitter);
    }

    /**
     * Retry handler used by startRegistration: each failure in the Flowable is passed to
     * logRegistrationError, with a 5-second interval configured on it.
     */
    private static b_2 retryRegistration(Flowable flowable) throws Exception {
        return flowable.p((mx.g_2<Throwable>) TPNSRegistration::logRegistrationError).i(5L, TimeUnit.SECONDS);
    }

    /**
     * Local state is cleared first, so the flag and the gateway id are gone even if the request
     * fails. The URL embeds the app key and app push id, as
     * /api/application/KEY/device/UUID/unregister. A non-200 code is only logged and the emitter
     * still completes, while an IOException propagates out of the method.
     */
    private void unregisterFromServer(final CompletableEmitter emitter) throws Exception {
        logger.info("unregistering from TPNS");
        clearRegisteredFlag();
        preferences.remove("pref_gateway_push_id");
        final String urlSuffix = "/api/application/" + getAppKey() + "/device/" + getAppPushId() + "/unregister";
        final HttpsURLConnection conn = openTpnsConnection(urlSuffix, "PUT");
        try {
            final int responseCode = conn.getResponseCode();
            if (200 != responseCode) {
                logger.info("unregistration from TPNS failed {}", responseCode);
            } else {
                logger.info("unregistered from TPNS");
            }
        } finally {
            conn.disconnect();
        }
        emitter.onComplete();
    }

    /**
     * Re-registers only when already registered, discarding any registration that is still
     * running.
     */
    public void refreshRegistration() {
        if (isNotRegistered()) {
            return;
        }
        startRegistration(null);
    }

    /**
     * Acts only for a logged-in, registered user. It unregisters, then registers again with a
     * freshly fetched gateway id through registerWithoutGateway.
     */
    void registerOnLogin() {
        if (!userLoggedIn.isLoggedIn()) {
            return;
        }
        if (isNotRegistered()) {
            return;
        }
        clearRegisteredFlag();
        unregisterAsync(this::registerWithoutGateway);
    }

    /**
     * Any running chain is disposed so only the newest registration proceeds. The Completable
     * wraps registerForGateway, and retryRegistration, the io scheduler and setRegisteredFlag are
     * attached to it.
     */
    public synchronized void startRegistration(final String gateway) {
        if (isRegistrationInProgress()) {
            logger.info("registration in progress - cancelling");
            disposable.dispose();
        }
        logger.info("start registration for gateway {}", gateway);
        disposable = Completable.create(s -> registerForGateway(gateway, s))
                .y(TPNSRegistration::retryRegistration)
                .D(io.reactivex.schedulers.Schedulers.io()).i(this::setRegisteredFlag).subscribe();
    }

    /**
     * Unlike startRegistration, this never cancels a running registration. It starts one only when
     * none is running and the flag is unset.
     */
    public synchronized void registerIfNeeded() {
        if (isRegistrationInProgress()) {
            logger.info("registration already in progress");
        } else if (isNotRegistered()) {
            startRegistration(null);
        } else {
            logger.info("already registered");
        }
    }

    public void unregister() {
        unregisterAsync(null);
    }

    /**
     * Behaves exactly like unregister, with no follow-up action.
     */
    public void unregisterNow() {
        unregisterAsync(null);
    }

    /**
     * An empty stored value, including the default, is replaced by a random UUID that is saved, so
     * later calls return the same id.
     */
    public String getAppPushId() {
        String id = preferences.getString("pref_app_push_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            preferences.putString("pref_app_push_id", id);
        }
        return id;
    }

    /**
     * The result is the readable server name, " / ", then the app key, e.g. "Production / " plus
     * the TPNS.appkey flag for PROD.
     */
    public String getServerName() {
        String name;
        switch (getServer()) {
            case PROD:
                name = "Production";
                break;
            case PREPROD:
                name = "PreProduction";
                break;
            case DEV:
                name = "Development";
                break;
            default:
                throw new IllegalArgumentException("unknown TPNS server " + getServer());
        }
        name += " / " + featureFlags.getString("TPNS.appkey");
        return name;
    }

    /**
     * Returns "???" when no id has been fetched, or after unregisterFromServer removed it.
     */
    public String getGatewayPushId() {
        return preferences.getString("pref_gateway_push_id", "???");
    }

    /**
     * The TPNS.server flag holds the constant name, not the URL.
     */
    private enum Server {
        DEV("https://tpns-dev.push.example/TPNS"),
        PREPROD("https://tpns-preprod.push.example/TPNS"),
        PROD("https://tpns.push.example/TPNS");
        final String url;

        Server(String url) {
            this.url = url;
        }

        String getServerUrl() {
            return url;
        }
    }
}
