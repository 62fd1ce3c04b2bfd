/*
 * get pulls a PreferencesProvider from the injected provider on every call and passes it to
 * provideAvailability. That method constructs a new FreemiumAvailability each time, so nothing is
 * cached here. create is equivalent to the public constructor. The static provideAvailability lets
 * callers build an instance without a Provider.
 */
package freemium.factories;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

public final class FreemiumAvailabilityFactory implements Factory<FreemiumAvailability> {

    private final Provider<PreferencesProvider> preferencesProvider;

    public FreemiumAvailabilityFactory(final Provider<PreferencesProvider> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static FreemiumAvailabilityFactory create(final Provider<PreferencesProvider> preferencesProvider) {
        return new FreemiumAvailabilityFactory(preferencesProvider);
    }

    public static FreemiumAvailability provideAvailability(final PreferencesProvider provider) {
        return new FreemiumAvailability(provider);
    }

    @Override
    public FreemiumAvailability get() {
        return provideAvailability(preferencesProvider.get());
    }
}
