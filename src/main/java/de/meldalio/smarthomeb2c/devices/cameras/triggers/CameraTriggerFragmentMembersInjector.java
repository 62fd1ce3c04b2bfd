/*
 * Fills the three injected fields of CameraTriggerFragment from providers. injectMembers calls
 * each provider's get once per call and assigns the results through the static inject methods.
 * Other code can also call those static methods directly to set a single field.
 */
package de.meldalio.smarthomeb2c.devices.cameras.triggers;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class CameraTriggerFragmentMembersInjector implements MembersInjector<CameraTriggerFragment> {
    private final Provider<ViewModelFactory<CameraTriggerViewModel>> viewModelFactoryProvider;
    private final Provider<LayoutConfiguration> layoutConfigurationProvider;
    private final Provider<Utils> utilsProvider;

    public CameraTriggerFragmentMembersInjector(Provider<ViewModelFactory<CameraTriggerViewModel>> viewModelFactoryProvider, Provider<LayoutConfiguration> layoutConfigurationProvider, Provider<Utils> utilsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.layoutConfigurationProvider = layoutConfigurationProvider;
        this.utilsProvider = utilsProvider;
    }

    /**
     * This writes the package-visible field directly, so this class has to stay in the fragment's
     * package.
     */
    public static void injectViewModelFactory(CameraTriggerFragment fragment, ViewModelFactory<CameraTriggerViewModel> viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectLayoutConfiguration(CameraTriggerFragment fragment, LayoutConfiguration layoutConfiguration) {
        fragment.layoutConfiguration = layoutConfiguration;
    }

    public static void injectUtils(CameraTriggerFragment fragment, Utils utils) {
        fragment.utils = utils;
    }

    @Override
    public void injectMembers(CameraTriggerFragment fragment) {
        // The fields are assigned in the order factory, layout configuration, utils, and each
        // provider is asked for a fresh value on every injectMembers call.
        injectViewModelFactory(fragment, this.viewModelFactoryProvider.get());
        injectLayoutConfiguration(fragment, this.layoutConfigurationProvider.get());
        injectUtils(fragment, this.utilsProvider.get());
    }
}
