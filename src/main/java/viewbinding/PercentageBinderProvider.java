/*
 * Dagger factory for PercentageBinder. The factory is a lazily created singleton through the
 * holder class, but get returns a new binder on each call.
 */
package viewbinding;

import dagger.internal.Factory;

public final class PercentageBinderProvider implements Factory<PercentageBinder> {

    private static final class PercentageBinderProviderHolder {
        static final PercentageBinderProvider instance = new PercentageBinderProvider();
    }

    public static PercentageBinder create() {
        return new PercentageBinder();
    }

    public static PercentageBinderProvider getInstance() {
        return PercentageBinderProviderHolder.instance;
    }

    @Override
    public PercentageBinder get() {
        return create();
    }
}
