/*
 * Dagger factory shared as one lazily created instance; each get() calls the package-private
 * constructor, so every caller receives a new HarmonyDeviceUpdater with its own Gson.
 */
package harmony.device;

import dagger.internal.Factory;

public final class HarmonyDeviceUpdaterFactory implements Factory<HarmonyDeviceUpdater> {
    private static final class InstanceHolder {
        static final HarmonyDeviceUpdaterFactory INSTANCE = new HarmonyDeviceUpdaterFactory();
    }

    public static HarmonyDeviceUpdaterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static HarmonyDeviceUpdater newInstance() {
        return new HarmonyDeviceUpdater();
    }

    @Override
    public HarmonyDeviceUpdater get() {
        return newInstance();
    }
}
