/*
 * Dagger factory for GeofenceConverter: getInstance returns one lazily created shared factory,
 * while get and newConverter build a new converter on each call.
 */
package app.automation.expression;

import dagger.internal.Factory;

public final class GeofenceConverterFactory implements Factory<GeofenceConverter> {

    public static GeofenceConverterFactory getInstance() {
        return GeofenceFactoryHolder.INSTANCE;
    }

    public static GeofenceConverter newConverter() {
        return new GeofenceConverter();
    }

    @Override
    public GeofenceConverter get() {
        return newConverter();
    }

    private static final class GeofenceFactoryHolder {

        static final GeofenceConverterFactory INSTANCE = new GeofenceConverterFactory();
    }
}
