/*
 * Supplies MoEngageTracker objects for dependency injection, despite the factory's name. Each
 * get() call asks the Application provider for its value and builds a new tracker from it. create
 * wraps a provider, and newInstance builds a tracker directly from an Application.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.app.Application;

import dagger.internal.Provider;

public final class ApplicationFactory implements dagger.internal.Factory<MoEngageTracker> {
    private final Provider<Application> applicationProvider;

    public ApplicationFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ApplicationFactory create(Provider<Application> applicationProvider) {
        return new ApplicationFactory(applicationProvider);
    }

    public static MoEngageTracker newInstance(Application application) {
        return new MoEngageTracker(application);
    }

    @Override
    public MoEngageTracker get() {
        return newInstance(applicationProvider.get());
    }
}
