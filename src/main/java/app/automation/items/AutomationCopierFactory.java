/*
 * Dagger factory for AutomationCopier. It stores one provider for each constructor dependency.
 * Each get() call pulls a current value from every provider and passes them to newInstance, which
 * calls the package-private constructor. The static create and newInstance methods let generated
 * code build the factory, or a copier, without going through get().
 */
package app.automation.items;

import android.content.Context;

import app.device.DeviceCopier;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

import dagger.internal.Factory;

public final class AutomationCopierFactory implements Factory<AutomationCopier> {
    private final Provider<DeviceCopier> repositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DeviceRegistry> remoteControlProvider;

    public AutomationCopierFactory(Provider<DeviceCopier> repositoryProvider,
                         Provider<Context> contextProvider,
                         Provider<DeviceRegistry> remoteControlProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.remoteControlProvider = remoteControlProvider;
    }

    public static AutomationCopierFactory create(Provider<DeviceCopier> repositoryProvider,
            Provider<Context> contextProvider,
            Provider<DeviceRegistry> remoteControlProvider) {
        return new AutomationCopierFactory(repositoryProvider, contextProvider, remoteControlProvider);
    }

    public static AutomationCopier newInstance(DeviceCopier repository, Context context, DeviceRegistry remoteControl) {
        return new AutomationCopier(repository, context, remoteControl);
    }

    @Override
    public AutomationCopier get() {
        // No caching happens here, so every call builds a new AutomationCopier and queries all
        // three providers again.
        return newInstance(this.repositoryProvider.get(), this.contextProvider.get(), this.remoteControlProvider.get());
    }
}
