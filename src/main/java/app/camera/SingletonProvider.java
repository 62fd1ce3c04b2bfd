/*
 * Dagger factory for BooleanLiveData. getInstance shares one factory, yet every get or
 * createInstance call makes a new BooleanLiveData.
 */
package app.camera;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<BooleanLiveData> {
    @Override
    public BooleanLiveData get() {
        return createInstance();
    }

    public static SingletonProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static BooleanLiveData createInstance() {
        return new BooleanLiveData();
    }

    private static final class SingletonHolder {
        static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
