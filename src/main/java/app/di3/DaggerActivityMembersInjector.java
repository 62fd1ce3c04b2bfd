/*
 * Fills DaggerActivity's package-private androidInjector field from a provider. injectMembers
 * takes one value from the provider on each call and hands it to the static injectAndroidInjector,
 * which writes the field directly.
 */
package app.di3;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class DaggerActivityMembersInjector implements MembersInjector<DaggerActivity> {
    private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public DaggerActivityMembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static DaggerActivityMembersInjector create(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new DaggerActivityMembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(DaggerActivity instance) {
        injectAndroidInjector(instance, androidInjectorProvider.get());
    }

    /**
     * This can be used without a provider, and it overwrites any injector already set without a
     * null check.
     */
    public static void injectAndroidInjector(
        DaggerActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
