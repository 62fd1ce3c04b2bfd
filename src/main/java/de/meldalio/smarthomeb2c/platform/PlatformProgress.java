/*
 * Drives an estimated progress value for platform startup. Subscribing to progressStream starts a
 * ten-second heartbeat; each tick increments the counter, clamps it into the current state's
 * percent range and publishes it through a BehaviorSubject, which replays the latest value to new
 * subscribers. setState moves the range and dispose stops the timer.
 */
package de.meldalio.smarthomeb2c.platform;

import io.reactivex.subjects.BehaviorSubject;
import app.core.ErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


import states.InitialPlatformState;
import states.PlatformState;

public class PlatformProgress {

    private static final Logger LOG = LoggerFactory.getLogger(PlatformProgress.class);
    private final BehaviorSubject<Integer> progressSubject;
    private int progress;
    private PlatformState state;
    private Disposable heartbeat;

    PlatformProgress() {
        progressSubject = BehaviorSubject.create();
        progress = 0;
        state = new InitialPlatformState();
    }

    // Advances by one step, then keeps the value within the current state's range.
    private void updateProgress() {
        progress++;
        // Example: at 5 with a 20 to 40 range the step gives 6, raised to 20; later ticks climb to
        // 40 and stay there, and a switch to a 10 to 30 range pulls 40 down to 30.
        final int minimumPercent = state.getMinimumPercent();
        final int maximumPercent = state.getMaximumPercent();
        if (minimumPercent > progress) {
            progress = minimumPercent;
        }
        if (maximumPercent < progress) {
            progress = maximumPercent;
        }
        LOG.debug("Platform state percentage = {}", progress);
        progressSubject.onNext(progress);
    }

    private void onSubscribe(final Disposable disposable) throws Exception {
        startHeartBeat();
    }

    private void onTick(final Long tick) throws Exception {
        updateProgress();
    }

    private void startHeartBeat() {
        LOG.debug("startHeartBeat()");
        // Observable.interval emits on RxJava's computation scheduler, so ticks arrive off the
        // main thread.
        heartbeat = Observable.interval(10, TimeUnit.SECONDS).subscribe(this::onTick, new ErrorConsumer());
    }

    public void dispose() {
        if (heartbeat != null) {
            heartbeat.dispose();
        }
    }

    Observable<Integer> progressStream() {
        return progressSubject.hide().doOnSubscribe(this::onSubscribe);
    }

    void setState(PlatformState platformState) {
        state = platformState;
    }
}
