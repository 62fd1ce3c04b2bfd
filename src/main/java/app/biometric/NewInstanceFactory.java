/*
 * Yields a new BiometricStatus on each get() or newInstance() call, while create() returns the one
 * factory held by InstanceHolder, built on first use.
 */
package app.biometric;

public final class NewInstanceFactory implements dagger.internal.Factory<BiometricStatus> {
    @Override
    public BiometricStatus get() {
        return newInstance();
    }

    public static NewInstanceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BiometricStatus newInstance() {
        return new BiometricStatus();
    }

    private static final class InstanceHolder {
        static final NewInstanceFactory INSTANCE = new NewInstanceFactory();
    }
}
