/*
 * Polls the gateway for the platform state and then the application state, and publishes every
 * value through one replaying subject. Each subscription to observeState starts a platform polling
 * chain. Once the platform reports ready, onPlatformStateReceived starts a second chain for the
 * application state that stops at INITIALIZED. Both chains use the same retry and repeat helpers,
 * feed the same stateSubject and are tracked in disposables, so dispose() stops all polling.
 */
package app.networking.di;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.rpc.state.GetApplicationState;
import de.meldalio.networking.rpc.state.GetPlatformState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationStateMonitor {
    private static final Logger LOG = LoggerFactory.getLogger(ApplicationStateMonitor.class);

    private final MobileClient mobileClient;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * BehaviorSubject replays the latest state to each new subscriber; toSerialized serializes
     * calls that arrive from different polling threads.
     */
    private final Subject<String> stateSubject = BehaviorSubject.<String>create().toSerialized();

    ApplicationStateMonitor(MobileClient mobileClient) {
        this.mobileClient = mobileClient;
    }

    private static void logApplicationState(String state) throws Exception {
        LOG.info("Application state: {}", state);
    }

    /**
     * A failed fetch is reported as "unknown" before the chain retries, so observers see the
     * failure while the stream stays open.
     */
    private void onApplicationError(Throwable error) {
        LOG.error("Application error", error);

        stateSubject.onNext("unknown");
    }

    private void onPlatformError(Throwable error) {
        LOG.error("Platform error", error);

        stateSubject.onNext("unknown");
    }

    /**
     * Delays each completion by 5 seconds, so a successful poll repeats every 5 seconds plus the
     * time the fetch takes.
     */
    private ObservableSource<?> repeatDelay(Observable<Object> objectObservable) {
        return objectObservable.delay(5, TimeUnit.SECONDS);
    }

    /**
     * Delays each error by 5 seconds and then resubscribes, so fetch errors are retried instead of
     * being passed downstream.
     */
    private ObservableSource<?> retryDelay(Observable<Throwable> objectObservable) {
        return objectObservable.delay(5, TimeUnit.SECONDS);
    }

    private void startPlatformCheck() {
        LOG.debug("Checking platform state");

        disposables.add(
                Observable.fromCallable(() -> fetchPlatformState())
                        .subscribeOn(Schedulers.io())
                        .doOnNext(state -> logPlatformState(state))
                        .doOnError(error -> onPlatformError(error))
                        .retryWhen(objectObservable -> retryDelay(objectObservable))
                        .repeatWhen(objectObservable -> repeatDelay(objectObservable))
                        .takeUntil((String state) -> isPlatformReady(state))
                        .subscribe(
                                state -> onPlatformStateReceived(state),
                                error -> onStateError(error)
                        )
        );
    }

    private void onApplicationStateReceived(String state) {
        LOG.debug("Received application state: {}", state);
        stateSubject.onNext(state);
    }

    /**
     * Terminates the shared subject: later states are ignored, and every new subscriber receives
     * only this error.
     */
    private void onStateError(Throwable error) {
        LOG.error("Received state error", error);
        stateSubject.onError(error);
    }

    private void onPlatformStateReceived(String state) {
        LOG.debug("Received platform state: {}", state);
        stateSubject.onNext(state);

        // takeUntil delivers the ready value itself, so this branch runs once per platform chain
        // and starts the application chain at that point.
        if (!isPlatformReady(state)) {
            return;
        }

        // This chain has no subscribeOn, unlike the platform chain, so it runs on the thread that
        // delivered the ready platform state.
        disposables.add(
                Observable.fromCallable(() -> fetchApplicationState())
                        .doOnNext(s -> logApplicationState(s))
                        .doOnError(error -> onApplicationError(error))
                        .retryWhen(objectObservable -> retryDelay(objectObservable))
                        .repeatWhen(objectObservable -> repeatDelay(objectObservable))
                        .takeUntil((String s) -> isInitialized(s))
                        .subscribe(
                                state2 -> onApplicationStateReceived(state2),
                                error -> onStateError(error)
                        )
        );
    }

    private boolean isInitialized(String state) {
        return "INITIALIZED".equals(state);
    }

    /**
     * Platform polling ends at the first fetched state equal to "100"; any other value keeps it
     * polling.
     */
    private boolean isPlatformReady(String state) {
        return "100".equals(state);
    }

    private String fetchPlatformState() throws Exception {
        return new GetPlatformState(mobileClient.getServiceGatewayConnection()).getState();
    }

    private static void logPlatformState(String state) throws Exception {
        LOG.info("Platform state: {}", state);
    }

    /**
     * Runs on every subscription, so each new subscriber starts another platform polling chain
     * alongside any existing ones.
     */
    private void onPlatformStreamSubscribed(Disposable disposable) throws Exception {
        startPlatformCheck();
    }

    private String fetchApplicationState() throws Exception {
        return new GetApplicationState(
                "SMHM/",
                mobileClient.getServiceGatewayConnection()
        ).getState();
    }

    /**
     * Disposing the composite cancels all running chains; chains added after this are disposed at
     * once, so the monitor cannot be restarted.
     */
    public void dispose() {
        disposables.dispose();
    }

    public Observable<String> observeState() {
        return stateSubject
                .hide()
                .doOnSubscribe(disposable -> onPlatformStreamSubscribed(disposable));
    }
}
