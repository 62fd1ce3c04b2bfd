package de.meldalio.smarthomeb2c.commons.util;

/**
 * {@link LanguageResolver} factory.
 *
 */
public final class LanguageResolverFactory implements dagger.internal.Factory<LanguageResolver> {

    /**
     * Get the singleton instance of the factory.
     *
     * @return A factory instance
     */
    public static LanguageResolverFactory getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Get a new instance.
     *
     * @return A new instance
     */
    public static LanguageResolver createInstance() {
        return new LanguageResolver();
    }

    @Override
    public LanguageResolver get() {
        return createInstance();
    }

    private static final class InstanceHolder {
        static final LanguageResolverFactory instance = new LanguageResolverFactory();
    }
}
