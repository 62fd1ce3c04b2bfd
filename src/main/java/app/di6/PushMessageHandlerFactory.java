/*
 * Dagger factory for PushMessageHandler that wires together a PreferencesStore, the
 * MoEngageManager and an Android Context. Every get() pulls fresh values from the three providers
 * and hands them to newInstance, which calls the constructor directly, so no instance is kept
 * here.
 */
package app.di6;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngageManager;

public final class PushMessageHandlerFactory implements Factory<PushMessageHandler> {
    private final Provider<PreferencesStore> storeProvider;
    private final Provider<MoEngageManager> pushProvider;
    private final Provider<Context> contextProvider;

    public PushMessageHandlerFactory(Provider<PreferencesStore> storeProvider, Provider<MoEngageManager> pushProvider, Provider<Context> contextProvider) {
        this.storeProvider = storeProvider;
        this.pushProvider = pushProvider;
        this.contextProvider = contextProvider;
    }

    public static PushMessageHandlerFactory create(Provider<PreferencesStore> storeProvider, Provider<MoEngageManager> pushProvider, Provider<Context> contextProvider) {
        return new PushMessageHandlerFactory(storeProvider, pushProvider, contextProvider);
    }

    @Override
    public PushMessageHandler get() {
        // The providers are queried in constructor order: store, push manager, then context.
        return newInstance(this.storeProvider.get(), this.pushProvider.get(), this.contextProvider.get());
    }

    public static PushMessageHandler newInstance(PreferencesStore store, MoEngageManager push, Context context) {
        return new PushMessageHandler(store, push, context);
    }
}
