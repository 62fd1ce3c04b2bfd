/*
 * Supplies DeepLinkParser2 objects: get and newInstance create a new parser on each call, while
 * getInstance returns one shared factory.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

public final class DeepLinkParserFactory implements Factory<DeepLinkParser2> {
    @Override
    public DeepLinkParser2 get() {
        return newInstance();
    }

    public static DeepLinkParserFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DeepLinkParser2 newInstance() {
        return new DeepLinkParser2();
    }

    /**
     * The shared factory is made lazily, once, on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final DeepLinkParserFactory INSTANCE = new DeepLinkParserFactory();
    }
}
