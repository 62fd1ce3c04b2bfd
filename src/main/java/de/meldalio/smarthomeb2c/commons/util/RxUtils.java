package de.meldalio.smarthomeb2c.commons.util;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.error.PluginNotYetInitializedErrorEvent;
import de.meldalio.smarthomeb2c.platform.util.CheckPlatformError;

import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

public class RxUtils {
    Bus bus;
    CheckPlatformError checkPlatformError;

    RxUtils() {}

    /**
     * The error still flows downstream. This hook only observes it.
     */
    private void handleError(Throwable throwable) {
        // Errors are ignored here.
    }

    /**
     * A plugin-not-initialized error is posted on the bus as an event, and the error still
     * propagates.
     */
    private void handlePlatformStateError(Throwable throwable) {
        if(checkPlatformError.isPluginNotYetInitialized(throwable)) {
            final PluginNotYetInitializedErrorEvent event = new PluginNotYetInitializedErrorEvent();
            bus.post(event);
        }
    }

    private MaybeSource applyAsyncMaybe(Maybe upstream) {
        return upstream.v(Ni.a_2.c())
                .h(this::handleError)
                .n(pi.a_2.a());
    }

    /**
     * Each transformer subscribes upstream on one scheduler and delivers on another. bus and
     * checkPlatformError must be set before the observable variant reports an error.
     */
    public CompletableTransformer getAsyncCompletableTransformer() {
        return upstream -> upstream
                .C(Ni.a_2.c())
                .i(this::handleError)
                .t(pi.a_2.a());
    }

    public <T> MaybeTransformer<T, T> getAsyncMaybeTransformer() {
        return this::applyAsyncMaybe;
    }

    public <T> ObservableTransformer<T, T> getAsyncObservableTransformer() {
        return upstream -> upstream.subscribeOn(Ni.a_2.c())
                        .doOnError(this::handleError)
                        .doOnError(this::handlePlatformStateError)
                        .observeOn(pi.a_2.a());
    }

    public <T> SingleTransformer<T, T> getAsyncSingleTransformer() {
        return upstream -> upstream
                .B(Ni.a_2.c())
                .h(this::handleError)
                .u(pi.a_2.a());
    }

    public enum Irrelevant {INSTANCE}
}
