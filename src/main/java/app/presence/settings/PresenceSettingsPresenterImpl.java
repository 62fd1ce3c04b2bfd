/*
 * Drives the presence settings screen. It shows the heating profile matching the home heating mode
 * and the presence switch state, and writes a chosen profile back together with the stored
 * presence timers. onStart must run first: it registers on the Otto bus, subscribes to home state
 * changes and loads the timers that later saves send. Until startup detail info has been
 * retrieved, the screen shows loading and waits for GetDetailInfoSuccessEvent before refreshing
 * the profile. unbindView undoes the bus registration.
 */
package app.presence.settings;

import app.core.ErrorConsumer;
import app.heating.HeatingProfileManager;
import app.heating.data.HeatingProfile2;
import com.squareup.otto.Subscribe;
import app.situation.SituationTimespan;
import app.situation.SituationTimespanRepository;

import com.squareup.otto.Bus;

import de.meldalio.networking.beans.HomeStateProperties;
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent;
import de.meldalio.smarthomeb2c.arrival.ComingHomeManager;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PresenceSettingsPresenterImpl extends RxPresenter<PresenceSettingsView> implements PresenceSettingsPresenter {

    private final Bus eventBus;
    private final PreferencesProvider preferences;
    private final ComingHomeManager arrivalManager;
    private final FreemiumAvailability freemiumAvailability;
    private final HeatingProfileManager profileRepository;
    private final HomeStateApi presenceService;
    /**
     * Last profile looked up or chosen, possibly null; the profile editor opens with it.
     */
    private HeatingProfile2 heatingProfile;
    private final Utils utils;
    private final SituationTimespanRepository timerRepository;
    /**
     * Loaded in onStart and sent with every save in applyPresenceTimers; null until onStart runs.
     */
    private List<SituationTimespan> presenceTimers;
    private static final Logger logger = LoggerFactory.getLogger(PresenceSettingsPresenterImpl.class);

    public PresenceSettingsPresenterImpl(HeatingProfileManager heatingProfileRepository, HomeStateApi presenceService, Bus eventBus,
                                         Utils utils, PreferencesProvider preferences, ComingHomeManager comingHomeManager,
                                         FreemiumAvailability freemiumAvailability, SituationTimespanRepository timerRepository) {
        // The base presenter gets the Rx helpers from utils and supplies the rxUtils and
        // compositeDisposable used below.
        super(utils.getRxUtils());
        this.profileRepository = heatingProfileRepository;
        this.presenceService = presenceService;
        this.eventBus = eventBus;
        this.utils = utils;
        this.preferences = preferences;
        this.arrivalManager = comingHomeManager;
        this.freemiumAvailability = freemiumAvailability;
        this.timerRepository = timerRepository;
    }

    private void showHeatingProfile(HeatingProfile2 heatingProfile) {
        // Without thermostats nothing is shown at all, neither a name nor the empty state.
        if (this.profileRepository.hasThermostats()) {
            if (heatingProfile != null) {
                final String profileName = utils.getHeatingUtils().localizeMode(heatingProfile.getName());
                view().showProfileName(profileName);
            } else {
                view().showNoHeatingProfile();
            }
        }
    }

    private void loadHeatingProfile() {
        String heatingMode = presenceService.getHeatingModeHome();
        // Unlike refreshHeatingProfile, a null mode is looked up too and its result replaces the
        // current profile, and the show-heating preference is not checked.
        this.heatingProfile = profileRepository.getProfile(heatingMode);
        showHeatingProfile(heatingProfile);
    }

    /**
     * Runs for each home state emission. The properties are ignored and the profile is re-read
     * from the service; the throws clause lets it serve as the subscriber method reference.
     */
    private void onHomeStateChanged(HomeStateProperties homeStateProperties) throws Exception {
        loadHeatingProfile();
    }

    /**
     * Success callback of the save; it throws Exception only to match the callback signature.
     */
    private static void logSetHomeStateSuccess() throws Exception {
        logger.debug("setHomeStateProperties(): success");
    }

    private void applyPresenceTimers(final String heatingMode) {
        // Global timer switch, false when never stored, sent along with each save.
        boolean globalAlarm = preferences.getBoolean("pref_presence_timers_enabled", false);
        // The save runs through the async transformer and is held in compositeDisposable. Failures
        // go to the Sentry helper's logException instead of reaching the caller.
        compositeDisposable.add(presenceService.saveHomeStateAsync(this.presenceTimers, heatingMode, null, globalAlarm)
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(() -> logSetHomeStateSuccess(), utils.getSentryHelper()::logException));
    }

    private void refreshHeatingProfile() {
        // Heating is shown only when the preference is on and thermostats exist; otherwise the
        // whole section is hidden.
        if (preferences.getBoolean("pref_show_heating", false)
                && profileRepository.hasThermostats()) {
            String heatingMode = presenceService.getHeatingModeHome();
            // A null mode keeps the previously loaded profile, so the view shows that one rather
            // than the empty state.
            if (heatingMode != null) {
                this.heatingProfile = this.profileRepository.getProfile(heatingMode);
            }
            showHeatingProfile(heatingProfile);
        } else {
            view().hideHeatingSection();
        }
    }

    @Override
    protected PresenceSettingsView nullView() {
        // Every method is a no-op, so calls made on this view have no effect.
        return new PresenceSettingsView() {
            @Override
            public void showNoHeatingProfile() {}

            @Override
            public void showProfileName(String profileName) {}

            @Override
            public void openProfileEditor(HeatingProfile2 heatingProfile) {}

            @Override
            public void hideHeatingSection() {}

            @Override
            public void openTimers() {}

            @Override
            public void hideLoading() {}

            @Override
            public void showLoading() {}

            @Override
            public void showPresenceDisabled() {}

            @Override
            public void showPresenceEnabled() {}
        };
    }

    @Override
    public void onStart() {
        // Registration comes first so that later GetDetailInfoSuccessEvent posts reach
        // handleGetDetailInfoSuccessEvent.
        eventBus.register(this);
        PresenceSettingsPresenterImpl presenter = this;
        // The alias only feeds the method reference; relay errors go to ErrorConsumer.
        compositeDisposable.add(presenceService.getHomeStateRelay().subscribe(presenter::onHomeStateChanged, new ErrorConsumer()));
        this.presenceTimers = timerRepository.getTimespans();
        // A false or unset preference means startup info has not arrived yet, so the profile waits
        // for the success event. Otherwise it refreshes now.
        boolean showLoading = !preferences.getBoolean("pref_retrieved_detail_info_startup", false);
        if (showLoading) {
            view().showLoading();
        } else {
            refreshHeatingProfile();
        }
        // Runs after the refresh, so under freemium the heating section ends up hidden even if a
        // profile was just shown.
        if (freemiumAvailability.isFreemiumEnabled()) {
            view().hideHeatingSection();
        }
    }

    @Subscribe
    public void handleGetDetailInfoSuccessEvent(GetDetailInfoSuccessEvent response) {
        // Ends the loading state shown in onStart, then applies the same preference and thermostat
        // checks.
        view().hideLoading();
        refreshHeatingProfile();
    }

    @Override
    public void onPresenceToggled() {
        // Only reflects the arrival manager's current state; nothing is switched here.
        if (arrivalManager.isEnabled()) {
            view().showPresenceEnabled();
        } else {
            view().showPresenceDisabled();
        }
    }

    @Override
    public void onHeatingProfileClicked() {
        final String trackingName = "presence_options_home:set_heating_profile";
        utils.getTracker().trackEvent(trackingName);
        view().openProfileEditor(heatingProfile);
    }

    @Override
    public void onTimersClicked() {
        view().openTimers();
    }

    @Override
    public void onHeatingProfileChanged(HeatingProfile2 heatingProfile, boolean manual) {
        // Manual changes are ignored. For other changes the profile must be non-null, because its
        // id becomes the heating mode for the save.
        if (!manual) {
            this.heatingProfile = heatingProfile;
            showHeatingProfile(heatingProfile);
            applyPresenceTimers(heatingProfile.getId());
        }
    }

    @Override
    public void unbindView() {
        // Undoes the bus registration from onStart before the base presenter releases the view.
        eventBus.unregister(this);
        super.unbindView();
    }
}
