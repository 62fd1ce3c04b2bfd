package de.meldalio.smarthomeb2c.commons.util;

/**
 * {@link ViewUtils} factory.
 *
 */
public final class ViewUtilsFactory implements dagger.internal.Factory<ViewUtils> {

    /**
     * Get the singleton instance of the factory.
     *
     * @return A factory instance
     */
    public static ViewUtilsFactory getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Get a new instance.
     *
     * @return A new instance
     */
    public static ViewUtils createInstance() {
        return new ViewUtils();
    }

    @Override
    public ViewUtils get() {
        return createInstance();
    }

    private static final class InstanceHolder {
        static final ViewUtilsFactory instance = new ViewUtilsFactory();
    }
}
