/*
 * Dagger factory for SwitchBinder. The holder class creates one factory instance lazily, while get
 * and create return a new binder each time.
 */
package viewbinding;

import dagger.internal.Factory;

public final class SwitchBinderProvider implements Factory<SwitchBinder> {

    /**
     * Class initialization creates this instance once, on the first getInstance call, without
     * explicit locking.
     */
    private static final class SwitchBinderProviderHolder {
        static final SwitchBinderProvider instance = new SwitchBinderProvider();
    }

    public static SwitchBinder create() {
        return new SwitchBinder();
    }

    public static SwitchBinderProvider getInstance() {
        return SwitchBinderProviderHolder.instance;
    }

    @Override
    public SwitchBinder get() {
        return create();
    }
}
