/*
 * Dagger factory for HarmonyOptionsProvider: get and newInstance each build a new provider, while
 * getInstance returns one shared factory created when InstanceHolder is first loaded.
 */
package harmony;

import dagger.internal.Factory;

public final class HarmonyOptionsProviderFactory implements Factory<HarmonyOptionsProvider> {
    @Override
    public HarmonyOptionsProvider get() {
        return newInstance();
    }

    public static HarmonyOptionsProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static HarmonyOptionsProvider newInstance() {
        return new HarmonyOptionsProvider();
    }

    private static final class InstanceHolder {
        static final HarmonyOptionsProviderFactory INSTANCE = new HarmonyOptionsProviderFactory();
    }
}
