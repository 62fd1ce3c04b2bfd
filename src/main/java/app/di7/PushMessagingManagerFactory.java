/*
 * Builds an AuthorizedPushChannel by passing a MobileClient and a PushRegistrationManager to
 * AppModule.provideAuthorizedPushChannel. The factory holds the module and the two providers;
 * create() and the constructor only store them. The static method lets callers supply ready
 * instances directly.
 */
package app.di7;

import dagger.internal.Provider;

import pushchannel.AuthorizedPushChannel;
import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides AuthorizedPushChannel from AppModule. The client and registration manager come from providers and
 * are resolved on every get(), never held as instances.
 */
public final class PushMessagingManagerFactory implements Factory<AuthorizedPushChannel> {
    private final AppModule module;
    private final Provider<MobileClient> clientProvider;
    private final Provider<PushRegistrationManager> pushRegistrationManagerProvider;

    public PushMessagingManagerFactory(AppModule module, Provider<MobileClient> clientProvider,
            Provider<PushRegistrationManager> pushRegistrationManagerProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.pushRegistrationManagerProvider = pushRegistrationManagerProvider;
    }

    public static PushMessagingManagerFactory create(AppModule module, Provider<MobileClient> clientProvider,
            Provider<PushRegistrationManager> pushRegistrationManagerProvider) {
        return new PushMessagingManagerFactory(module, clientProvider, pushRegistrationManagerProvider);
    }

    /**
     * Usable without a factory instance; checkNotNullFromProvides turns a null from the module
     * into a NullPointerException.
     */
    public static AuthorizedPushChannel provideAuthorizedPushChannel(AppModule module, MobileClient client, PushRegistrationManager pushRegistrationManager) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthorizedPushChannel(client, pushRegistrationManager));
    }

    @Override
    public AuthorizedPushChannel get() {
        // Java evaluates the arguments left to right, so the client provider is asked before the
        // registration manager provider. If either provider throws, the module is never called.
        return provideAuthorizedPushChannel(module, clientProvider.get(), pushRegistrationManagerProvider.get());
    }
}
