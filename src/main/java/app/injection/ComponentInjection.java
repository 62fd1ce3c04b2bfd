/*
 * Injects Dagger dependencies into an Android activity or service by asking its Application, which
 * must implement HasInjector, for an AndroidInjector and passing the component to it. Each entry
 * point rejects a null argument first and throws RuntimeException naming the application class
 * when it lacks the interface.
 */
package app.injection;

import dagger.internal.Preconditions;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import dagger.android.AndroidInjector;

@SuppressWarnings("checkstyle:all")
public final class ComponentInjection {

    public static void injectActivity(Activity activity) {
        Preconditions.checkNotNull(activity, "activity");
        Application application = activity.getApplication();
        if (application instanceof HasInjector) {
            injectMembers(activity, (HasInjector) application);
            return;
        }
        // A null application fails the instanceof test and then makes getClass throw
        // NullPointerException on this line.
        throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasInjector.class.getCanonicalName()));
    }

    public static void injectService(Service service) {
        Preconditions.checkNotNull(service, "service");
        Application application = service.getApplication();
        if (application instanceof HasInjector) {
            injectMembers(service, (HasInjector) application);
            return;
        }
        throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasInjector.class.getCanonicalName()));
    }

    private static void injectMembers(Object obj, HasInjector hasInjector) {
        AndroidInjector<Object> androidInjector = hasInjector.androidInjector();
        // Stops with the owner's class in the message before inject would run on a null injector.
        Preconditions.checkNotNull(androidInjector, "%s.androidInjector() returned null", hasInjector.getClass());
        androidInjector.inject(obj);
    }
}
