/*
 * Keeps the home-state settings, meaning the heating modes for home and away, the presence-timer
 * switch and the activation timespans, in step across the backend, preferences and
 * SituationTimespanRepository. refreshHomeState pulls the properties from the backend, writes them
 * locally and then publishes them on homeStateRelay. saveHomeStateAsync pushes the given settings,
 * along with the box's sunset and sunrise minutes, to the backend and then stores them locally.
 * saveRemoteControls uses RemoteConfigManager to unbind keys held by other virtual buttons that
 * conflict with the given ones.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import io.reactivex.subjects.BehaviorSubject;
import app.remoteconfig.RemoteConfigManager;
import app.schedule.TimespanMapper;
import app.situation.SituationTimespan;
import app.situation.SituationTimespanRepository;


import android.annotation.SuppressLint;
import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.HomeStateProperties;
import de.meldalio.networking.beans.Timespan;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class HomeStateApi extends BaseTaskService {

    private final DeviceRegistry remoteControlStore;
    private final BoxConfigurationManager boxConfiguration;
    private final PreferencesProvider preferences;
    private final RemoteConfigManager timerStore;
    private final SituationTimespanRepository activationTimes;
    /**
     * Starts empty. Within this class only refreshHomeState emits on it, so saving does not notify
     * subscribers.
     */
    private final BehaviorSubject<HomeStateProperties> homeStateRelay = BehaviorSubject.create();

    public HomeStateApi(Context context, BoxConfigurationManager boxConfiguration,
                        NetworkingFacade networkingFacade, Bus bus, NetworkManager networkManager,
                        PreferencesProvider preferences, Lazy<DashboardLoader> lazyDispatcher,
                        Utils utils, DeviceRegistry remoteControlStore,
                        SituationTimespanRepository activationTimes,
                        RemoteConfigManager timerStore) {
        super(context, networkingFacade, bus, networkManager, lazyDispatcher, utils);
        this.boxConfiguration = boxConfiguration;
        this.preferences = preferences;
        this.remoteControlStore = remoteControlStore;
        this.timerStore = timerStore;
        this.activationTimes = activationTimes;
    }

    public String getHeatingModeHome() {
        // Returns "" when the preference has never been written.
        return preferences.getString("pref_heating_mode_home", "");
    }

    public String getHeatingModeAway() {
        return preferences.getString("pref_heating_mode_away", "");
    }

    /*
        HOMESTATE SYNCHRONIZATION
     */

    public void refreshHomeState() {
        // doOnSuccess writes preferences and timespans before the relay emits, so subscribers
        // reading the getters already see the new values. Errors go to Sentry instead of the
        // relay, so the relay is never terminated. The returned Disposable is not kept.
        Single.fromCallable(this::getHomeStateProperties)
                .compose(utils.getRxUtils().getAsyncSingleTransformer())
                .doOnSuccess(this::applyHomeStateProperties)
                .subscribe(homeStateRelay::onNext, utils.getSentryHelper()::captureException);
    }

    public BehaviorSubject<HomeStateProperties> getHomeStateRelay() {
        return homeStateRelay;
    }

    /*
        SAVING
     */

    public Completable saveHomeStateAsync(final List<SituationTimespan> aIntervalList,
                                          final String aHeatingModeHome,
                                          final String aHeatingModeAway,
                                          final boolean pEnabled) {
        // Deferred: nothing is sent or stored until subscription.
        return Completable.fromAction(() -> saveHomeStateInternal(aIntervalList, aHeatingModeHome,
                aHeatingModeAway, pEnabled));
    }


    /**
     * Invalidate other timers, which have the same key as the newly enabled timers.
     */
    @SuppressLint("CheckResult")
    public void saveRemoteControls(final List<VirtualButton> pButtonList) {
        // A null or empty list unbinds nothing.
        if (pButtonList != null && !pButtonList.isEmpty()) {
            List<VirtualButton> removeMe = new ArrayList<>();
            // Only other buttons holding a conflicting key are released; the new buttons keep theirs.
            for (VirtualButton aktor: pButtonList) {
                // Every conflict is looked up first and unbound afterwards in one call, so all
                // lookups see the key bindings as they were before any change.
                VirtualButton conflict = timerStore.findConflictingKey(aktor);
                if (conflict != null) {
                    removeMe.add(conflict);
                }
            }
            timerStore.unbindKeys(removeMe);
        }
    }

    /*
        PRIVATE TASK METHODS
     */

    private void saveHomeStateInternal(List<SituationTimespan> aIntervalList, String aHeatingModeHome,
                                       String aHeatingModeAway, boolean pEnabled) throws Exception {
        doSaveHomeState(aIntervalList, aHeatingModeHome, aHeatingModeAway, pEnabled);
    }

    private HomeStateProperties getHomeStateProperties() throws Exception {
        return networkingFacade.getHomeStateProperties();
    }

    private void applyHomeStateProperties(HomeStateProperties properties) {
        // save info to preferences
        if (properties.getHeatingModePresent() != null) {
            preferences.putString("pref_heating_mode_home", properties.getHeatingModePresent());
        }
        if (properties.getHeatingModeAway() != null) {
            preferences.putString("pref_heating_mode_away", properties.getHeatingModeAway());
        }
        preferences.putBoolean("pref_presence_timers_enabled", properties.isActivated());
        // A null list leaves the repository untouched. An empty list clears it and adds nothing.
        if (properties.getActivationTimes() != null) {
            activationTimes.clearTimespans();
            if (properties.getActivationTimes().size() > 0) {
                List<SituationTimespan> schedules =
                        TimespanMapper.toSchedules(properties.getActivationTimes(), utils.getDateTimeUtils());
                // The merge is done on a fresh ArrayList copy of the mapped schedules.
                schedules = TimespanMapper.mergeSchedules(new
                        ArrayList<>(schedules));
                activationTimes.addTimespans(schedules);
            }
        }


    }

    /**
     * Sends the home state properties to the backend and stores them locally.
     */
    private void doSaveHomeState(List<SituationTimespan> aIntervalList, String aHeatingModeHome,
                                 String aHeatingModeAway, boolean pEnabled) throws BackendException {

        HomeStateProperties properties = new HomeStateProperties();
        // A null mode is simply not set on the outgoing properties.
        if (aHeatingModeHome != null) {
            properties.setHeatingModePresent(aHeatingModeHome);
        }
        if (aHeatingModeAway != null) {
            properties.setHeatingModeAway(aHeatingModeAway);
        }
        // The activated flag is set only when intervals are given. With a null list it keeps the
        // HomeStateProperties default, yet pEnabled is still written to preferences below.
        if (aIntervalList != null) {
            // The mapped timespans are labelled "homeState".
            List<Timespan> result = TimespanMapper.toTimespans(aIntervalList, "homeState", utils.getDateTimeUtils());
            properties.setActivated(pEnabled);
            properties.setActivationTimes(result);
        } else {
            properties.setActivationTimes(null);
        }

        // Sunset and sunrise minutes are read from the box configuration each time and sent with
        // the properties.
        int sunsetMinute = boxConfiguration.getSunsetMinutes();
        int sunriseMinute = boxConfiguration.getSunriseMinutes();
        // The backend call comes before any local write, so a BackendException leaves preferences
        // and the repository unchanged.
        networkingFacade.setHomeStateProperties(properties, sunsetMinute, sunriseMinute);

        preferences.putBoolean("pref_presence_timers_enabled", pEnabled);
        // The arguments are stored exactly as passed, including null, whereas the outgoing
        // properties skip null modes.
        preferences.putString("pref_heating_mode_home", aHeatingModeHome);
        preferences.putString("pref_heating_mode_away", aHeatingModeAway);
        if (aIntervalList != null) {
            // Clearing before adding makes the given list replace the stored timespans rather than
            // extend them.
            activationTimes.clearTimespans();
            activationTimes.addTimespans(aIntervalList);
        }
    }


}
