/*
 * Yields a new BooleanLiveData on each get() or newInstance() call, while create() returns the
 * single factory stored in InstanceHolder, created on first use.
 */
package app.pairing;

public final class PairingHelperFactory
        implements dagger.internal.Factory<BooleanLiveData> {
    @Override
    public BooleanLiveData get() {
        return newInstance();
    }

    public static PairingHelperFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BooleanLiveData newInstance() {
        return new BooleanLiveData();
    }

    private static final class InstanceHolder {
        static final PairingHelperFactory INSTANCE = new PairingHelperFactory();
    }
}
