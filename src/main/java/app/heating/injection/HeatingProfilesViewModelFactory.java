/*
 * Builds HeatingProfileViewModel instances from thirteen providers, one per constructor argument.
 * A graph creates the factory through create, which only keeps the providers. Each get call then
 * asks every provider for its value and passes the results to newInstance, which calls the view
 * model constructor. newInstance can also be called directly when the dependencies are already at
 * hand. Nothing is cached, so each get returns a new view model.
 */
package app.heating.injection;

import dagger.internal.Factory;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import app.devicemenu.DeviceRepository;
import app.heating.HeatingProfileManager;
import app.heating3.HeatingLevelFormatter;
import app.heating3.HeatingProfileActivator;
import app.heating3.ThermostatRoomProvider;
import app.heating.profile.ProfileViewModelMapper;
import app.heating.profile2.HeatingProfileRemover;
import app.heating.profile2.HeatingProfileTypeResolver;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel;
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils;

public final class HeatingProfilesViewModelFactory implements Factory<HeatingProfileViewModel> {
    /**
     * The field names do not follow the types they supply: this one yields the
     * HeatingProfileManager, and repositoryProvider yields the DeviceRepository. The generic type,
     * not the name, tells what each provider gives.
     */
    private final Provider<HeatingProfileManager> sessionProvider;
    private final Provider<DeviceRepository> repositoryProvider;
    private final Provider<PreferencesProvider> preferencesProvider;
    private final Provider<HomePresence> homePresenceProvider;
    private final Provider<HeatingUtils> heatingUtilsProvider;
    private final Provider<Utils> utilsProvider;
    /**
     * This field and the next five hold, in order, the activator, remover, view model mapper, type
     * resolver, thermostat room provider and level formatter, despite names such as
     * schedulerProvider or navigatorProvider.
     */
    private final Provider<HeatingProfileActivator> heatingServiceProvider;
    private final Provider<HeatingProfileRemover> profileServiceProvider;
    private final Provider<Bus> busProvider;
    private final Provider<ProfileViewModelMapper> profileStoreProvider;
    private final Provider<HeatingProfileTypeResolver> schedulerProvider;
    private final Provider<ThermostatRoomProvider> dispatcherProvider;
    private final Provider<HeatingLevelFormatter> navigatorProvider;

    /**
     * Stores the providers without calling them, so no dependency is resolved before get.
     * Arguments are positional and follow the field order.
     */
    public HeatingProfilesViewModelFactory(Provider<HeatingProfileManager> sessionProvider, Provider<DeviceRepository> repositoryProvider, Provider<PreferencesProvider> preferencesProvider, Provider<HomePresence> homePresenceProvider, Provider<HeatingUtils> heatingUtilsProvider, Provider<Utils> utilsProvider, Provider<HeatingProfileActivator> heatingServiceProvider, Provider<HeatingProfileRemover> profileServiceProvider, Provider<Bus> busProvider, Provider<ProfileViewModelMapper> profileStoreProvider, Provider<HeatingProfileTypeResolver> schedulerProvider, Provider<ThermostatRoomProvider> dispatcherProvider, Provider<HeatingLevelFormatter> navigatorProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.homePresenceProvider = homePresenceProvider;
        this.heatingUtilsProvider = heatingUtilsProvider;
        this.utilsProvider = utilsProvider;
        this.heatingServiceProvider = heatingServiceProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.busProvider = busProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public HeatingProfileViewModel get() {
        // Resolves the providers left to right in declaration order, anew on every call. Whether
        // two view models share a dependency therefore depends on how that provider is scoped. A
        // provider that throws ends the call before any view model exists.
        return newInstance(this.sessionProvider.get(), this.repositoryProvider.get(), this.preferencesProvider.get(), this.homePresenceProvider.get(), this.heatingUtilsProvider.get(), this.utilsProvider.get(), this.heatingServiceProvider.get(), this.profileServiceProvider.get(), this.busProvider.get(), this.profileStoreProvider.get(), this.schedulerProvider.get(), this.dispatcherProvider.get(), this.navigatorProvider.get());
    }

    /**
     * Same as the constructor, with no checks. A null provider is only noticed when get calls it.
     */
    public static HeatingProfilesViewModelFactory create(Provider<HeatingProfileManager> sessionProvider, Provider<DeviceRepository> repositoryProvider, Provider<PreferencesProvider> preferencesProvider, Provider<HomePresence> homePresenceProvider, Provider<HeatingUtils> heatingUtilsProvider, Provider<Utils> utilsProvider, Provider<HeatingProfileActivator> heatingServiceProvider, Provider<HeatingProfileRemover> profileServiceProvider, Provider<Bus> busProvider, Provider<ProfileViewModelMapper> profileStoreProvider, Provider<HeatingProfileTypeResolver> schedulerProvider, Provider<ThermostatRoomProvider> dispatcherProvider, Provider<HeatingLevelFormatter> navigatorProvider) {
        return new HeatingProfilesViewModelFactory(sessionProvider, repositoryProvider, preferencesProvider, homePresenceProvider, heatingUtilsProvider, utilsProvider, heatingServiceProvider, profileServiceProvider, busProvider, profileStoreProvider, schedulerProvider, dispatcherProvider, navigatorProvider);
    }

    /**
     * Hands the thirteen arguments to the view model constructor in the order received. Callers
     * that bypass get must supply them in this same order.
     */
    public static HeatingProfileViewModel newInstance(HeatingProfileManager heatingProfileManager, DeviceRepository deviceRepository, PreferencesProvider preferences, HomePresence homePresence, HeatingUtils heatingUtils, Utils utils, HeatingProfileActivator heatingProfileActivator, HeatingProfileRemover heatingProfileRemover, Bus bus, ProfileViewModelMapper profileViewModelMapper, HeatingProfileTypeResolver heatingProfileTypeResolver, ThermostatRoomProvider thermostatRoomProvider, HeatingLevelFormatter heatingLevelFormatter) {
        return new HeatingProfileViewModel(heatingProfileManager, deviceRepository, preferences, homePresence, heatingUtils, utils, heatingProfileActivator, heatingProfileRemover, bus, profileViewModelMapper, heatingProfileTypeResolver, thermostatRoomProvider, heatingLevelFormatter);
    }
}
