/*
 * Runs one gateway lookup at a time from an AsyncSource on a background thread and exposes its
 * progress and results as LiveData for a UI to observe. startDiscovery replaces any earlier run,
 * the stream callbacks write state and gateways on the main thread, and onCleared disposes the
 * last run. A non-empty list goes only to gateways, while an empty list or a failure sets
 * NOTHING_FOUND.
 */
package de.meldalio.smarthomeb2c.commons.authentication.local;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.core.ErrorConsumer;



import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import gateway2.AsyncSource;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

class DiscoveryViewModel extends ViewModel {

    enum DiscoveryState {
        /**
         * The discovery is currently in progress - show the progress bar.
         */
        DISCOVERY_IN_PROGRESS,

        /**
         * The discovery has just finished - hide the progress bar.
         */
        DISCOVERY_FINISHED,

        /**
         * No gateways have been found - show the empty text.
         */
        NOTHING_FOUND;
    }

    /**
     * Builds the view model with the gateway source it was given; whatever class is requested, a
     * DiscoveryViewModel is returned, so use it only for DiscoveryViewModel.class.
     */
    static class DiscoveryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final AsyncSource<String> gatewaySource;

        DiscoveryViewModelFactory(AsyncSource<String> gatewaySource) {
            this.gatewaySource = gatewaySource;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new DiscoveryViewModel(gatewaySource);
        }
    }

    private final AsyncSource<String> gatewaySource;

    private final MutableLiveData<DiscoveryState> state = new MutableLiveData<>();
    private final MutableLiveData<List<String>> gateways = new MutableLiveData<>();

    /**
     * Handle to the current run; null until startDiscovery is first called.
     */
    private Disposable subscription;

    DiscoveryViewModel(AsyncSource<String> gatewaySource) {
        this.gatewaySource = gatewaySource;
    }

    LiveData<DiscoveryState> getState() {
        return state;
    }

    LiveData<List<String>> getGateways() {
        return gateways;
    }

    void startDiscovery() {
        if (subscription != null) {
            subscription.dispose();
        }

        // Since onErrorReturn sits before doOnComplete, a failure still ends normally: an empty
        // list reaches publishResults, setting NOTHING_FOUND, then completion sets
        // DISCOVERY_FINISHED, so state ends at FINISHED in both cases.
        subscription = gatewaySource
                .fetchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDiscoveryStarted)
                .onErrorReturn(DiscoveryViewModel::emptyListOnError)
                .doOnComplete(this::onDiscoveryFinished)
                .subscribe(this::publishResults, new ErrorConsumer());
    }

    @Override
    protected void onCleared() {
        if (subscription != null) {
            subscription.dispose();
        }
        super.onCleared();
    }

    /**
     * Called synchronously on the thread that calls startDiscovery, so that call must come from
     * the main thread for setValue to be allowed.
     */
    private void onDiscoveryStarted(Disposable d) throws Exception {
        state.setValue(DiscoveryState.DISCOVERY_IN_PROGRESS);
    }

    private static List<String> emptyListOnError(Throwable e) throws Exception {
        return Collections.emptyList();
    }

    private void onDiscoveryFinished() throws Exception {
        state.setValue(DiscoveryState.DISCOVERY_FINISHED);
    }

    private void publishResults(List<String> list) {
        if (list == null || list.isEmpty()) {
            state.setValue(DiscoveryState.NOTHING_FOUND);
        } else {
            gateways.setValue(list);
        }
    }
}
