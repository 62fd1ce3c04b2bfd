/*
 * Runs local gateway discovery and exposes its progress and results as LiveData. Each call to
 * discover subscribes to the discoverer's list and replaces any earlier run; the callbacks set the
 * state to in progress, then publish the found names or NOTHING_FOUND, then set DISCOVERY_FINISHED
 * on completion. The nested factory lets a ViewModelProvider build the model with a given
 * discoverer.
 */
package de.meldalio.smarthomeb2c.commons.authentication.local;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

import gateway2.AsyncSource;



class LocalGatewayDiscoveryViewModel extends ViewModel {
    private final MutableLiveData<State> state = new MutableLiveData<>();
    private final MutableLiveData<List<String>> gateways = new MutableLiveData<>();
    private final AsyncSource<String> discoverer;
    /**
     * Subscription of the current run, disposed when discover starts a new one.
     */
    private Disposable discoveryDisposable;

    LocalGatewayDiscoveryViewModel(AsyncSource<String> discoverer) {
        this.discoverer = discoverer;
    }

    void discover() {
        if (this.discoveryDisposable != null) {
            this.discoveryDisposable.dispose();
        }

        // discover must be called on the main thread, because onDiscoveryStarted calls setValue on
        // the subscribing thread. Errors become an empty list, which onGatewaysFound reports as
        // NOTHING_FOUND.
        this.discoveryDisposable = this.discoverer.fetchList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((disposable) -> this.onDiscoveryStarted(disposable)).onErrorReturn((error) -> emptyGatewayList(error)).doOnComplete(() -> this.onDiscoveryFinished()).subscribe((gateways) -> this.onGatewaysFound(gateways));
    }

    private void onDiscoveryStarted(Disposable disposable) throws Exception {
        this.state.setValue(State.DISCOVERY_IN_PROGRESS);
    }

    private static List<String> emptyGatewayList(Throwable error) throws Exception {
        return Collections.emptyList();
    }

    private void onDiscoveryFinished() throws Exception {
        this.state.setValue(State.DISCOVERY_FINISHED);
    }

    private void onGatewaysFound(List<String> gateways) {
        // A non-empty list fills gateways and leaves the state unchanged; a null or empty list
        // sets NOTHING_FOUND and keeps the previous gateways.
        if (gateways == null || gateways.isEmpty()) {
            this.state.setValue(State.NOTHING_FOUND);
        } else {
            this.gateways.setValue(gateways);
        }
    }

    LiveData<State> getState() {
        return this.state;
    }

    LiveData<List<String>> getGateways() {
        return this.gateways;
    }

    static class LocalGatewayDiscoveryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final AsyncSource<String> discoverer;

        LocalGatewayDiscoveryViewModelFactory(AsyncSource<String> discoverer) {
            this.discoverer = discoverer;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds a discovery model around this factory's
            // discoverer.
            return (T) new LocalGatewayDiscoveryViewModel(this.discoverer);
        }
    }

    static enum State {
        DISCOVERY_IN_PROGRESS,
        DISCOVERY_FINISHED,
        NOTHING_FOUND;

        private State() {
        }
    }
}
