/*
 * Drives the gateway activation screen. An authorization success event from the Otto bus refreshes
 * the beta status and starts polling the gateway state every 3 seconds. Polling stops once the
 * state reads INITIALIZED, and the view is then told the gateway is activated. Authorization error
 * events, and polling that keeps failing, are reported to Sentry and show the view's error. The
 * bus handlers fire only between onStart and onStop. Polling subscriptions are held in
 * compositeDisposable from RxPresenter.
 */
package app.gateway.activation2;

import com.squareup.otto.Bus;

import app.di.storage.BetaStatusUpdater;
import com.squareup.otto.Subscribe;

import de.meldalio.smarthome.android.event.error.authentication.AuthorizeGatewayIdErrorEvent;
import de.meldalio.smarthome.android.event.success.authentication.AuthorizeGatewayIdSuccessEvent;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayState;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GatewayActivationPresenterImpl extends RxPresenter<GatewayActivationView> implements GatewayActivationPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(GatewayActivationPresenterImpl.class);

    private final GetGatewayState getGatewayState;
    private final GatewayConnectionManager gatewayConnection;
    private final BetaStatusUpdater gatewayManager;
    private final Utils utils;
    private final Bus bus;

    /**
     * Set through setNavigationPending and read only by onResume.
     */
    private boolean navigationPending;

    /**
     * Holds the latest polled state. doOnNext writes it before the 3-second delay, so repeatUntil
     * reads the current value when each poll completes.
     */
    private String gatewayState;

    GatewayActivationPresenterImpl(
            GetGatewayState getGatewayState,
            GatewayConnectionManager gatewayConnection,
            BetaStatusUpdater gatewayManager,
            Utils utils,
            Bus bus) {
        super(utils.getRxUtils());

        this.getGatewayState = getGatewayState;
        this.gatewayConnection = gatewayConnection;
        this.gatewayManager = gatewayManager;
        this.utils = utils;
        this.bus = bus;
    }

    private void checkGatewayState() {
        LOG.debug("Gateway activation - Checking gateway state");

        // Each poll emits one state. doOnNext records it, the delayed value goes to
        // handleGatewayStateReceived, and repeatUntil resubscribes only while the state is not
        // INITIALIZED. An error goes to retryWhen, which resubscribes the whole repeating chain.
        compositeDisposable.add(getGatewayState.getState()
                .toObservable()
                .compose(rxUtils.getAsyncObservableTransformer())
                .doOnNext(this::setGatewayState)
                        // Повторюємо запит кожні 3 секунди, доки шлюз не буде ініціалізовано.
                .delay(3, TimeUnit.SECONDS)
                .repeatUntil(this::isGatewayInitialized)
                        // Обмежена кількість повторних спроб у разі помилки.
                .retryWhen(this::buildStateRetryHandler)
                .subscribe(
                        this::handleGatewayStateReceived,
                        this::handleGatewayStateError));
    }

    private void handleGatewayStateError(Throwable e) {
        utils.getSentryHelper().captureException(e);

        LOG.debug("Gateway activation - Gateway state error: " + e.getMessage());

        view().showError();
    }

    private void handleGatewayStateReceived(String gatewayState) {
        LOG.debug("Gateway activation - Gateway state received: " + gatewayState);

        // Other states are only logged. Polling carries on because repeatUntil sees the same
        // non-INITIALIZED state.
        if ("INITIALIZED".equals(gatewayState)) {
            gatewayManager.updateBetaStatus();

            view().showActivated();
        }
    }

    private void setGatewayState(String gatewayState) throws Exception {
        this.gatewayState = gatewayState;
    }

    private boolean isGatewayInitialized() throws Exception {
        return "INITIALIZED".equals(gatewayState);
    }

    /**
     * The throwable is ignored, so every kind of error counts the same toward the limit.
     */
    private static Integer passThroughRetryCount(Throwable throwable, Integer count) throws Exception {
        // Пропускаємо транзит кількості повторень крізь ланцюжок обробки помилки.
        // Всі помилки враховуємо однаково, і повторюємо запит до досягнення ліміту.
        return count;
    }

    private static ObservableSource delayRetry(Integer numRetries) throws Exception {
        // numRetries comes from the zipped range and runs 0 to 9. Values 0 to 8 resubscribe after
        // 3 seconds. The tenth error, count 9, becomes a RuntimeException that reaches
        // handleGatewayStateError, so there are at most nine retries.
        return numRetries == 9
                ? Observable.error(new RuntimeException("State retry count exceeded!"))
                : Observable.timer(3, TimeUnit.SECONDS);
    }

    /**
     * The handler is set up once per subscription, so error counts add up across successful polls
     * and are never reset.
     */
    private ObservableSource<?> buildStateRetryHandler(Observable<Throwable> errors) {
        // Джерело повторення формує загальний потік, в який об'єднує потік помилок
        // зі скінченним потоком послідовних чисел (0...9).
        // Це дозволяє нам підрахувати кількість спроб, і вирішити, чи продовжити повторення чи
        // пробросити помилку далі ланцюжком оброблення.
        return errors.zipWith(Observable.range(0, 10), GatewayActivationPresenterImpl::passThroughRetryCount)
                // Для кожного перетвореного результату повідомляємо, чи продовжувати повторення,
                // та через скільки часу це зробити
                .flatMap(GatewayActivationPresenterImpl::delayRetry);
    }

    @Override
    public void reauthorizeGateway() {
        LOG.debug("Gateway activation - Reauthorize gateway connection");

        gatewayConnection.reauthorizeFromStorage();

        // The beta status is refreshed right after reauthorization is requested, without waiting
        // for any result.
        gatewayManager.updateBetaStatus();
    }

    @Override
    public void setNavigationPending(boolean pending) {
        this.navigationPending = pending;
    }

    @Override
    protected GatewayActivationView nullView() {
        return new GatewayActivationView.NoOpView();
    }

    @Override
    public void onStart() {
        // Registers the @Subscribe handlers below. Each onStart needs a matching onStop, which
        // unregisters them.
        bus.register(this);
    }

    @Subscribe
    public void handleAuthorizeGatewayIdErrorEvent(AuthorizeGatewayIdErrorEvent event) {
        LOG.error("Gateway activation - Authorize gateway error: " + event.getMessage());

        utils.getSentryHelper().captureMessage("Gateway activation - Authorize gateway error: " + event.getMessage());

        view().showError();
    }

    @Subscribe
    public void handleAuthorizeGatewayIdSuccessEvent(AuthorizeGatewayIdSuccessEvent event) {
        LOG.debug("Gateway activation - Authorize gateway success");

        gatewayManager.updateBetaStatus();
        // Every success event starts a separate polling subscription.
        checkGatewayState();
    }

    @Override
    public void onStop() {
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        // The flag is not cleared here, so each later resume shows navigation again until
        // setNavigationPending(false) is called.
        if (navigationPending) {
            view().showNavigation();
        }
    }
}
