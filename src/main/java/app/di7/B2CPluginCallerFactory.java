/*
 * Supplies a B2CPluginCaller through NetworkingModule, which wraps a BundleCaller in a new
 * B2CPluginCaller.
 */
package app.di7;

import dagger.internal.Provider;

import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class B2CPluginCallerFactory implements Factory<B2CPluginCaller> {
    private final NetworkingModule module;
    private final Provider<BundleCaller> bundleCallerProvider;

    public B2CPluginCallerFactory(NetworkingModule module, Provider<BundleCaller> bundleCallerProvider) {
        this.module = module;
        this.bundleCallerProvider = bundleCallerProvider;
    }

    public static B2CPluginCaller provideB2CPluginCaller(NetworkingModule module, final BundleCaller bundleCaller) {
        return Preconditions.checkNotNullFromProvides(module.provideB2CPluginCaller(bundleCaller));
    }

    public static B2CPluginCallerFactory create(NetworkingModule module, Provider<BundleCaller> bundleCallerProvider) {
        return new B2CPluginCallerFactory(module, bundleCallerProvider);
    }

    @Override
    public B2CPluginCaller get() {
        // The BundleCaller is pulled from its provider on each get(), before the module is asked.
        // Every call therefore yields a new B2CPluginCaller around whatever that provider returns.
        // A null result from the module throws NullPointerException.
        return provideB2CPluginCaller(module, bundleCallerProvider.get());
    }
}
