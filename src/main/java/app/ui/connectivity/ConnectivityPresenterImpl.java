/*
 * Decides which connectivity message the view shows, based on internet availability, a supplied
 * access token and the gateway's connection mode. handleLocalAccess either shows local access or
 * fetches a remote gateway token asynchronously, holding that subscription in compositeDisposable.
 * handleConnectivityForLocalAccess and checkConnection check internet synchronously on the calling
 * thread. View calls go through view(), and nullView supplies a view whose methods all do nothing.
 */
package app.ui.connectivity;

import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.StringUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.CompositeOAuth2TokenSource;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import logging.LogHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectivityPresenterImpl extends RxPresenter<ConnectivityView> implements ConnectivityPresenter {

    private static final Logger logger = LoggerFactory.getLogger(ConnectivityPresenterImpl.class);
    private static final Logger debugLogger = LogHelper.getLogger(ConnectivityPresenterImpl.class);
    private final StringUtils stringUtils;
    private final PreferencesProvider preferencesProvider;
    private final NetworkManager networkManager;
    private final CompositeOAuth2TokenSource gatewayClient;
    private final LocalGatewayAccess localGatewayAccess;

    ConnectivityPresenterImpl(Utils utils, PreferencesProvider preferencesProvider, NetworkManager networkManager,
            CompositeOAuth2TokenSource gatewayClient, LocalGatewayAccess localGatewayAccess) {
        // The rx utilities go to RxPresenter and are used later as rxUtils for the async
        // transformer; of the remaining Utils, only the string utils are kept.
        super(utils.getRxUtils());
        stringUtils = utils.getStringUtils();
        this.preferencesProvider = preferencesProvider;
        this.networkManager = networkManager;
        this.gatewayClient = gatewayClient;
        this.localGatewayAccess = localGatewayAccess;
    }

    /**
     * The token getter runs inside fromCallable, so it runs only on subscription and under the
     * schedulers the async transformer applies. Any exception it throws reaches showError instead
     * of propagating. The caller must keep the returned Disposable to cancel the request.
     */
    private Disposable fetchAccessToken() {
        return Single.fromCallable(gatewayClient::getRemoteGatewayAccessToken)
                .compose(rxUtils.getAsyncSingleTransformer())
                .subscribe(token -> view().showAccessToken(token), throwable -> view().showError(throwable));
    }

    private boolean isAccessTokenValid(String accessToken) {
        // A token counts as valid only if stringUtils finds it non-empty and preferences hold an
        // app id; a non-empty token without an app id is still invalid.
        return !stringUtils.isEmpty(accessToken) && preferencesProvider.getAppId() != null;
    }

    @Override
    protected ConnectivityView nullView() {
        // Every method is a no-op, so calls made through this view have no visible effect.
        return new ConnectivityView() {
            @Override
            public void showNoInternet() {

            }

            @Override
            public void showLocalConnection() {

            }

            @Override
            public void showLocalAccess() {

            }

            @Override
            public void showError(Throwable throwable) {

            }

            @Override
            public void showAccessToken(String token) {

            }
        };
    }

    @Override
    public void handleLocalAccess(boolean rInternet) {
        // When the flag is true, local access is shown at once; when it is false, a token fetch
        // starts and its result or error reaches the view later.
        if (rInternet) {
            view().showLocalAccess();
        } else {
            compositeDisposable.add(fetchAccessToken());
        }
    }

    @Override
    public void handleConnectivityForLocalAccess(String accessToken) {
        // The token itself is never logged: a null token logs as null and anything else as ***.
        debugLogger.debug("handleConnectivityForLocalAccess with accessToken = {}", accessToken == null ? null : "***");
        if (networkManager.hasInternet()) {
            logger.info("Connected to Internet");
            // without a valid stored token, offer the local connection when the gateway is reachable locally
            if (!isAccessTokenValid(accessToken)) {
                // blockingFirst waits on the calling thread for the first emitted connection mode
                // and throws if the stream completes empty. With internet and a valid token,
                // nothing is shown.
                if (LocalGatewayAccess.ConnectionMode.LOCAL == localGatewayAccess.getConnectionMode().blockingFirst()) {
                    view().showLocalConnection();
                }
            }
        } else {
            logger.debug("NOT connected to Internet");
            view().showNoInternet();
        }
    }

    @Override
    public void checkConnection() {
        logger.debug("checkConnection");
        // With internet, only a debug line is written and no view method runs.
        if (networkManager.hasInternet()) {
            logger.debug("Device has connection");
        } else {
            logger.debug("Device has NO connection");
            ConnectivityView view = view();
            if (view != null) {
                view.showNoInternet();
            }
        }
    }
}
