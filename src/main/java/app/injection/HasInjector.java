package app.injection;

import dagger.android.AndroidInjector;

/**
 * Implemented by the application so activities and services can be injected.
 */
@SuppressWarnings("checkstyle:all")
public interface HasInjector {
    /**
     * Returns the {@link AndroidInjector} used for the application's activities and services.
     */
    AndroidInjector<Object> androidInjector();
}
