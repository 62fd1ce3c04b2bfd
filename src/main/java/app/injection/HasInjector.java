package app.injection;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Implemented by the application so activities and services can be injected.
 */
@SuppressWarnings("checkstyle:all")
public interface HasInjector extends HasAndroidInjector {
    /**
     * Returns the {@link AndroidInjector} used for the application's activities and services.
     */
    @Override
    AndroidInjector<Object> androidInjector();
}
