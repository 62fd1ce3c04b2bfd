/*
 * Creates ScheduleHelper instances for dependency injection from a date-time utility provider and
 * a preferences provider.
 */
package schedule;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class ScheduleHelperFactory implements Factory<ScheduleHelper> {
    private final Provider<DateTimeUtils> dateTimeUtilsProvider;
    private final Provider<PreferencesProvider> preferencesProvider;
    
    public ScheduleHelperFactory(Provider<DateTimeUtils> provider, Provider<PreferencesProvider> provider2) {
        this.dateTimeUtilsProvider = provider;
        this.preferencesProvider = provider2;
    }
    
    public static ScheduleHelperFactory create(Provider<DateTimeUtils> provider, Provider<PreferencesProvider> provider2) {
        return new ScheduleHelperFactory(provider, provider2);
    }
    
    /**
     * Builds a helper from instances already at hand, bypassing the providers.
     */
    public static ScheduleHelper newInstance(DateTimeUtils dateTimeUtils, PreferencesProvider preferencesProvider) {
        return new ScheduleHelper(dateTimeUtils, preferencesProvider);
    }
    
    @Override
    public ScheduleHelper get() {
        // Both providers are queried on every call, and each call returns a new ScheduleHelper
        // because the helper's constructor runs each time.
        return newInstance(this.dateTimeUtilsProvider.get(), this.preferencesProvider.get());
    }
}
