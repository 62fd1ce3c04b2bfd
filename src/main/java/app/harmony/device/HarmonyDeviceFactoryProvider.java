/*
 * Dagger factory that returns a new HarmonyDeviceFactory on every get, reaching its
 * package-private constructor from the same package.
 */
package app.harmony.device;

import dagger.internal.Factory;

public final class HarmonyDeviceFactoryProvider implements Factory<HarmonyDeviceFactory> {
    public static HarmonyDeviceFactory newInstance() {
        return new HarmonyDeviceFactory();
    }

    @Override
    public HarmonyDeviceFactory get() {
        return newInstance();
    }
}
