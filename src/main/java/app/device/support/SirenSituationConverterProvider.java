/*
 * Dagger factory for SirenSituationConverter: the holder class creates one provider lazily for
 * getInstance, and each get call goes through newConverter to return a newly constructed
 * converter.
 */
package app.device.support;

import dagger.internal.Factory;

public final class SirenSituationConverterProvider implements Factory<SirenSituationConverter> {

    private static final class InstanceHolder {
        static final SirenSituationConverterProvider INSTANCE = new SirenSituationConverterProvider();
    }

    public static SirenSituationConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SirenSituationConverter newConverter() {
        return new SirenSituationConverter();
    }

    @Override
    public SirenSituationConverter get() {
        return newConverter();
    }

}
