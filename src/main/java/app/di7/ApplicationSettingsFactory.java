/*
 * Provides a DeepLinkParser from the AppModule it holds. get() calls the static method, which
 * returns module.provideStatusHelper() and throws NullPointerException through
 * checkNotNullFromProvides if that value is null. create() and the constructor only store the
 * module.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationSettingsFactory implements Factory<DeepLinkParser> {
    private final AppModule module;

    public ApplicationSettingsFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationSettingsFactory create(AppModule module) {
        return new ApplicationSettingsFactory(module);
    }

    public static DeepLinkParser provideApplicationSettings(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideStatusHelper());
    }

    @Override
    public DeepLinkParser get() {
        return provideApplicationSettings(module);
    }
}
