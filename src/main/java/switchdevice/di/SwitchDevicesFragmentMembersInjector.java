/*
 * Injects a SwitchDevicesFragment: injectMembers reads every provider given to the constructor and
 * passes each value to a static method that assigns one fragment field, so these methods also work
 * alone to set a single field.
 */
package switchdevice.di;

import app.remote.scene.DeviceItemFactory;
import app.remoteconfig.RemoteConfigManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.levelb.switchdevice.SwitchDevicesFragment;

import remotecontrol.RemoteControlButtonHandler;

/**
 * Fills seven fields of SwitchDevicesFragment.
 */
public final class SwitchDevicesFragmentMembersInjector
        implements MembersInjector<SwitchDevicesFragment> {
    /**
     * The provider names follow parameter names, not types: deviceNavigatorProvider yields a
     * DeviceItemFactory, featureFlagsProvider a DeviceUiHelper, helperProvider a
     * RemoteConfigManager and presenterDependencyProvider a RemoteControlButtonHandler.
     */
    private final Provider<ViewModelFactory<SwitchDevicesViewModel>> viewModelFactoryProvider;
    private final Provider<Utils> utilsProvider;
    private final Provider<DeviceItemFactory> deviceNavigatorProvider;
    private final Provider<DeviceUiHelper> featureFlagsProvider;
    private final Provider<RemoteConfigManager> helperProvider;
    private final Provider<RemoteControlButtonHandler> presenterDependencyProvider;
    private final Provider<DeviceRegistry> remoteControlProvider;

    public SwitchDevicesFragmentMembersInjector(
            Provider<ViewModelFactory<SwitchDevicesViewModel>> viewModelFactoryProvider,
            Provider<Utils> utilsProvider,
            Provider<DeviceItemFactory> deviceNavigatorProvider,
            Provider<DeviceUiHelper> featureFlagsProvider,
            Provider<RemoteConfigManager> helperProvider,
            Provider<RemoteControlButtonHandler> presenterDependencyProvider,
            Provider<DeviceRegistry> remoteControlProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.utilsProvider = utilsProvider;
        this.deviceNavigatorProvider = deviceNavigatorProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.helperProvider = helperProvider;
        this.presenterDependencyProvider = presenterDependencyProvider;
        this.remoteControlProvider = remoteControlProvider;
    }

    @Override
    public void injectMembers(SwitchDevicesFragment fragment) {
        // Fields are filled one at a time in this order, with each provider asked anew on every
        // injection. If a provider throws, the fields set before it stay filled and the rest
        // remain untouched.
        injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        injectUtils(fragment, utilsProvider.get());
        injectDeviceNavigator(fragment, deviceNavigatorProvider.get());
        injectFeatureFlags(fragment, featureFlagsProvider.get());
        injectHelper(fragment, helperProvider.get());
        injectPresenterDependency(fragment, presenterDependencyProvider.get());
        injectRemoteControl(fragment, remoteControlProvider.get());
    }

    public static void injectDeviceNavigator(SwitchDevicesFragment instance, DeviceItemFactory deviceNavigator) {

        // Parameter and field names differ here: the DeviceItemFactory lands in deviceMapper.
        instance.deviceMapper = deviceNavigator;
    }

    /**
     * The fragment keeps the DeviceUiHelper as deviceUtils.
     */
    public static void injectFeatureFlags(SwitchDevicesFragment instance, DeviceUiHelper featureFlags) {

        instance.deviceUtils = featureFlags;
    }

    public static void injectViewModelFactory(SwitchDevicesFragment instance,
                                              ViewModelFactory<SwitchDevicesViewModel> viewModelFactory) {

        instance.factory = viewModelFactory;
    }

    public static void injectPresenterDependency(SwitchDevicesFragment instance,
                                                 RemoteControlButtonHandler presenterDependency) {

        // The RemoteControlButtonHandler goes into a field named after its type, not after the
        // parameter name presenterDependency.
        instance.remoteControlButtonHandler = presenterDependency;
    }

    /**
     * The fragment keeps the RemoteConfigManager as remoteConfigManager.
     */
    public static void injectHelper(SwitchDevicesFragment instance, RemoteConfigManager helper) {

        instance.remoteConfigManager = helper;
    }

    public static void injectRemoteControl(SwitchDevicesFragment instance, DeviceRegistry remoteControl) {

        // The DeviceRegistry is kept as remoteControlCache, not under the parameter name.
        instance.remoteControlCache = remoteControl;
    }

    public static void injectUtils(SwitchDevicesFragment instance, Utils utils) {

        instance.utils = utils;
    }
}
