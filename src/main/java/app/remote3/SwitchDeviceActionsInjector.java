/*
 * Static setters that assign six dependencies into fields of SwitchDeviceActionsFragment.
 * Parameter names follow the field names rather than the types: idProvider holds a
 * DeviceItemFactory, deviceRepository a SceneStore, navigation a RemoteConfigManager and
 * dialogHelper a DeviceResolver. The DeviceItemFactory here comes from app.dashboard, a different
 * type from the one the view-model factory uses.
 */
package app.remote3;

import app.dashboard.DeviceItemFactory;
import app.devices.SceneStore;
import app.devices.values.DeviceResolver;
import app.remoteconfig.RemoteConfigManager;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.levelb.switchdeviceactions.SwitchDeviceActionsFragment;

public final class SwitchDeviceActionsInjector {

    public static void injectIdProvider(SwitchDeviceActionsFragment instance, DeviceItemFactory idProvider) {
        instance.idProvider = idProvider;
    }

    public static void injectDeviceRepository(SwitchDeviceActionsFragment instance, SceneStore deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    /**
     * The factory set here produces RemoteButtonViewModel instances.
     */
    public static void injectFactory(SwitchDeviceActionsFragment instance, ViewModelFactory<RemoteButtonViewModel> factory) {
        instance.factory = factory;
    }

    public static void injectNavigation(SwitchDeviceActionsFragment instance, RemoteConfigManager navigation) {
        instance.navigation = navigation;
    }

    public static void injectDialogHelper(SwitchDeviceActionsFragment instance, DeviceResolver dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    public static void injectUtils(SwitchDeviceActionsFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
