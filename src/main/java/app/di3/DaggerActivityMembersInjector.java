package app.di3;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the activity's injector field directly, which is why that field is package-private rather
 * than private.
 */
public final class DaggerActivityMembersInjector implements MembersInjector<DaggerActivity> {
    public static void injectAndroidInjector(
        DaggerActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
