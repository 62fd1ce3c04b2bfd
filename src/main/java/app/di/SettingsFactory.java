/*
 * Dagger factory that gets a CommandCodec from ServicesModule on every get, throwing a
 * NullPointerException when the module returns null.
 */
package app.di;

import app.command.CommandCodec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<CommandCodec> {
    @Override
    public CommandCodec get() {
        return provideInstance(module);
    }

    private final ServicesModule module;

    public SettingsFactory(ServicesModule module) {
        this.module = module;
    }

    /**
     * Only wraps the module; nothing is built until get is called.
     */
    public static SettingsFactory create(ServicesModule module) {
        return new SettingsFactory(module);
    }

    public static CommandCodec provideInstance(ServicesModule module) {
        return Preconditions.checkNotNull(module.provideSettings());
    }
}
