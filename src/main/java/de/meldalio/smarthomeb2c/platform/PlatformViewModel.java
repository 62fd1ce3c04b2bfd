/*
 * Turns the platform monitor's state strings and the progress tracker's ticks into LiveData for
 * the activity. observe subscribes to both streams: each state string is checked against a fixed
 * list of PlatformState objects, and a match moves the tracker's range and posts that state's
 * title and description ids, while "INITIALIZED" posts -1 and a stream error posts 0 to initState.
 * postValue is used throughout so updates from any thread are delivered on the main thread.
 * onCleared disposes the monitor, the tracker and both subscriptions.
 */
package de.meldalio.smarthomeb2c.platform;

import app.core.ErrorConsumer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import collections.CollectionUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.networking.di.ApplicationStateMonitor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import states.FifthPlatformState;
import states.FirstPlatformState;
import states.FourthPlatformState;
import states.InitialPlatformState;
import states.PlatformState;
import states.SecondPlatformState;
import states.ThirdPlatformState;

class PlatformViewModel extends ViewModel {

    private static final Logger LOG = LoggerFactory.getLogger(PlatformViewModel.class);

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<Integer> initState = new MutableLiveData<>();
    private final MutableLiveData<Integer> title = new MutableLiveData<>();
    private final MutableLiveData<Integer> percentage = new MutableLiveData<>();
    private final MutableLiveData<Integer> progress = new MutableLiveData<>();
    /**
     * The loop does not stop at the first match, so if several states match a string each is
     * applied in list order and the later one wins.
     */
    private final List<PlatformState> states = CollectionUtils.listOf(
            new FirstPlatformState(),
            new SecondPlatformState(),
            new ThirdPlatformState(),
            new FourthPlatformState(),
            new FifthPlatformState(),
            new InitialPlatformState()
    );
    private final PlatformProgress progressTracker;
    private final ApplicationStateMonitor platformClient;

    PlatformViewModel(
            final ApplicationStateMonitor platformClient,
            final PlatformProgress progressTracker
    ) {
        this.platformClient = platformClient;
        this.progressTracker = progressTracker;
    }


    private void handlePlatformState(final String state) {
        LOG.debug("handlePlatformState = {}", state);

        if ("INITIALIZED".equals(state)) {
            // Still falls through to the state loop, so a state matching "INITIALIZED" also
            // updates the title.
            initState.postValue(-1);
        }

        for (final PlatformState s : states) {
            if (s.matches(state)) {
                progressTracker.setState(s);
                title.postValue(s.getTitle());
                percentage.postValue(s.getDescription());
            }
        }
    }

    private void handleError(final Throwable throwable) {
        // Any error ends the monitor subscription and posts 0; the throwable itself is not logged.
        initState.postValue(0);
    }

    private void postProgress(int percentage) {
        progress.postValue(percentage);
    }

    void observe() {
        disposables.add(
                platformClient.observeState()
                        .subscribe(this::handlePlatformState, this::handleError)
        );
        disposables.add(
                progressTracker
                        .progressStream()
                        .subscribe(this::postProgress, new ErrorConsumer())
        );
    }

    LiveData<Integer> getPercentage() {
        return percentage;
    }

    LiveData<Integer> getProgress() {
        return progress;
    }

    LiveData<Integer> getInitState() {
        return initState;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The injected monitor and tracker are disposed here too, so the heartbeat stops whenever
        // this view model is cleared.
        platformClient.dispose();

        progressTracker.dispose();
        disposables.dispose();
    }

    LiveData<Integer> getTitle() {
        return title;
    }


    static final class PlatformViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final ApplicationStateMonitor platformClient;
        private final PlatformProgress progressTracker;

        PlatformViewModelFactory(
                final ApplicationStateMonitor platformClient,
                final PlatformProgress progressTracker
        ) {
            this.platformClient = platformClient;
            this.progressTracker = progressTracker;
        }

        /**
         * Ignores modelClass and always builds a PlatformViewModel, so the unchecked cast only
         * holds when that class is requested.
         */
        @Override
        public <T extends ViewModel> T create(final Class<T> modelClass) {
            return (T) new PlatformViewModel(platformClient, progressTracker);
        }
    }


}
