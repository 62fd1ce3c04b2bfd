/*
 * Dagger factory for MowerBinder. get pulls a StatusStyles from its provider on each call and
 * wraps it in a new binder. newInstance takes the StatusStyles directly.
 */
package viewbinding;

import dagger.internal.Provider;

import app.status2.StatusStyles;

import dagger.internal.Factory;

public final class MowerBinderFactory implements Factory<MowerBinder> {
    private final Provider<StatusStyles> presenterProvider;

    public MowerBinderFactory(Provider<StatusStyles> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MowerBinderFactory create(Provider<StatusStyles> presenterProvider) {
        return new MowerBinderFactory(presenterProvider);
    }

    public static MowerBinder newInstance(StatusStyles statusStyles) {
        return new MowerBinder(statusStyles);
    }

    @Override
    public MowerBinder get() {
        return newInstance(this.presenterProvider.get());
    }
}
