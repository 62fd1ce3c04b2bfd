package de.meldalio.smarthomeb2c.commons.util;

/**
 * {@link AppLauncher} factory.
 *
 */
public final class AppLauncherFactory implements dagger.internal.Factory<AppLauncher> {

    /**
     * Get the singleton instance of the factory.
     *
     * @return A factory instance
     */
    public static AppLauncherFactory getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Get a new instance.
     *
     * @return A new instance
     */
    public static AppLauncher createInstance() {
        return new AppLauncher();
    }

    @Override
    public AppLauncher get() {
        return createInstance();
    }

    private static final class InstanceHolder {
        static final AppLauncherFactory instance = new AppLauncherFactory();
    }
}
