/*
 * Dagger-style factory that builds a new TooltipPopup on every get(), taking its network manager,
 * dialog controller and layout configuration from their providers.
 */
package ui.helppopup;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class TooltipPopupFactory implements Factory<TooltipPopup> {

    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<AppDialogController> utilsProvider;
    /**
     * Not resolved in get(); it is passed on wrapped in DoubleCheck.lazy.
     */
    private final Provider<HelpPopupController> helpControllerProvider;
    private final Provider<LayoutConfiguration> layoutConfigProvider;

    public TooltipPopupFactory(final Provider<NetworkManager> networkManagerProvider, final Provider<AppDialogController> utilsProvider, final Provider<HelpPopupController> helpControllerProvider, final Provider<LayoutConfiguration> layoutConfigProvider) {
        this.networkManagerProvider = networkManagerProvider;
        this.utilsProvider = utilsProvider;
        this.helpControllerProvider = helpControllerProvider;
        this.layoutConfigProvider = layoutConfigProvider;
    }

    public static TooltipPopupFactory create(final Provider<NetworkManager> networkManagerProvider, final Provider<AppDialogController> utilsProvider, final Provider<HelpPopupController> helpControllerProvider, final Provider<LayoutConfiguration> layoutConfigProvider) {
        return new TooltipPopupFactory(networkManagerProvider, utilsProvider, helpControllerProvider, layoutConfigProvider);
    }

    /**
     * Static entry point for direct construction when the caller already holds the dependencies,
     * including the lazy controller.
     */
    public static TooltipPopup newInstance(final NetworkManager networkManager, final AppDialogController utils, final Lazy<HelpPopupController> helpControllerProvider, final LayoutConfiguration layoutConfig) {
        return new TooltipPopup(networkManager, utils, helpControllerProvider, layoutConfig);
    }

    @Override
    public TooltipPopup get() {
        // DoubleCheck.lazy defers creating the controller until TooltipPopup first calls
        // helpController.get(), then returns that same instance on every later call through this
        // Lazy. Since HelpPopupControllerFactory itself takes a TooltipPopup provider, nothing
        // here asks for the controller during construction.
        return newInstance(networkManagerProvider.get(), utilsProvider.get(), DoubleCheck.lazy(helpControllerProvider), layoutConfigProvider.get());
    }
}
