/*
 * Static setters that fill six fields of a LifxCleanFragment: the plugin caller, the
 * TimerViewModel factory, the DeviceApi, the RepositoryProvider and DeviceRepository helpers, and
 * the RxUtils. Each method assigns one field directly and checks nothing, so a caller must invoke
 * every setter whose field the fragment needs.
 */
package app.repository;

import dagger.MembersInjector;

import app.devicemenu.DeviceRepository;

import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment;
import de.meldalio.smarthomeb2c.levelb.timer.TimerViewModel;

public final class LifxCleanFragmentInjector {

    public static void injectPluginCaller(final LifxCleanFragment fragment,
            final B2CPluginCaller caller) {
        fragment.caller = caller;
    }

    public static void injectViewModelFactory(final LifxCleanFragment fragment,
            final ViewModelFactory<TimerViewModel> viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectApi(final LifxCleanFragment fragment,
            final DeviceApi businessApi) {
        fragment.businessApi = businessApi;
    }

    /**
     * The RepositoryProvider argument is stored in the lifxPageHelper field.
     */
    public static void injectHelper(final LifxCleanFragment fragment,
            final RepositoryProvider lifxPageHelper) {
        fragment.lifxPageHelper = lifxPageHelper;
    }

    /**
     * Stores the DeviceRepository argument in the pluginHelper field.
     */
    public static void injectNavigator(final LifxCleanFragment fragment,
            final DeviceRepository pluginHelper) {
        fragment.pluginHelper = pluginHelper;
    }

    public static void injectRxUtils(final LifxCleanFragment fragment,
            final RxUtils rxUtils) {
        fragment.rxUtils = rxUtils;
    }
}
