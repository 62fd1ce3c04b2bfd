/*
 * Dagger factory that wraps the provided Android Context in a new ContextHolder on every get()
 * call.
 */
package app.networking.di;

import android.content.Context;

import app.context2.ContextHolder;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class ContextFactory implements Factory<ContextHolder> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static ContextHolder provideInstance(Context context) {
        ContextHolder holder = new ContextHolder();
        // The context is handed to the holder before it is returned, so no caller receives a
        // holder that has not been notified.
        holder.notifyContextAvailable(context);
        return holder;
    }

    @Override
    public ContextHolder get() {
        return provideInstance(contextProvider.get());
    }
}
