package harmony.device;

import inject.BindingFactory;

public final class HarmonyDeviceUpdaterFactory implements BindingFactory<HarmonyDeviceUpdater> {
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
