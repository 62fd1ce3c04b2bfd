/*
 * Supplies RxJava transformers for Completable, Maybe, Observable and Single that subscribe on the
 * io scheduler and deliver on the Android main thread. Errors pass through doOnError hooks and
 * still reach the subscriber. Only the Observable variant also checks for a known backend error
 * and posts an event on the Otto bus.
 */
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /**
     * The no-argument constructor leaves both null, so they must be set from outside before
     * handlePlatformStateError can run.
     */
    Bus bus;
    CheckPlatformError checkPlatformError;

    RxUtils() {}

    public void handleError(Throwable throwable) {
        // Errors are ignored here.
    }

    /**
     * Posts a PluginNotYetInitializedErrorEvent only when checkPlatformError recognizes the
     * throwable; other errors pass by untouched.
     */
    private void handlePlatformStateError(Throwable throwable) {
        if(checkPlatformError.isKnownBackendError(throwable)) {
            final PluginNotYetInitializedErrorEvent event = new PluginNotYetInitializedErrorEvent();
            bus.post(event);
        }
    }

    /**
     * The raw MaybeSource return type lets this method serve as a MaybeTransformer for any element
     * type.
     */
    private MaybeSource applyAsyncMaybe(Maybe<?> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .doOnError(this::handleError)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public CompletableTransformer getAsyncCompletableTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnError(this::handleError)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> MaybeTransformer<T, T> getAsyncMaybeTransformer() {
        return this::applyAsyncMaybe;
    }

    public <T> ObservableTransformer<T, T> getAsyncObservableTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                        .doOnError(this::handleError)
                        .doOnError(this::handlePlatformStateError)
                        .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> SingleTransformer<T, T> getAsyncSingleTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnError(this::handleError)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public enum Irrelevant {INSTANCE}
}
