/*
 * Static field injectors for SmarthomeDashboardFragment: each method assigns one dependency to one
 * field of the given fragment and does nothing else, so calling one twice overwrites the earlier
 * value and no call order is required. Several method names do not match the field they write, so
 * go by the body when wiring.
 */
package home;

import app.applets.AppletRepository;
import app.dashboard.applet.AppletListViewModel;
import app.devicemenu.DeviceRepository;
import favoritesmodel.FavoritesViewModel;

import folder.presenter.FolderPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper;
import de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment;
import de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel;

public final class DashboardFragmentMembersInjector
{
	/**
	 * Writes appletsConfigFactory, the view-model factory for applets.
	 */
	public static void injectViewModelFactory(final SmarthomeDashboardFragment instance, final ViewModelFactory<AppletListViewModel> appletsConfigFactory)
	{
		instance.appletsConfigFactory = appletsConfigFactory;
	}

	/**
	 * Writes the AppletRepository into appletsMapper.
	 */
	public static void injectHomeNavigator(final SmarthomeDashboardFragment instance, final AppletRepository appletsMapper)
	{
		instance.appletsMapper = appletsMapper;
	}

	/**
	 * Sets dashboardPresenter, not the field named presenter.
	 */
	public static void injectPresenter(final SmarthomeDashboardFragment instance, final AlarmPresenterContract dashboardPresenter)
	{
		instance.dashboardPresenter = dashboardPresenter;
	}

	public static void injectDashboardTracker(final SmarthomeDashboardFragment instance, final DashboardTracker dashboardTracker)
	{
		instance.dashboardTracker = dashboardTracker;
	}

	/**
	 * Writes the favorites view-model factory into the field named factory.
	 */
	public static void injectSettingsLauncher(final SmarthomeDashboardFragment instance, final FavoritesViewModel.Factory factory)
	{
		instance.factory = factory;
	}

	/**
	 * Writes the FolderPresenter into favoritesPresenter.
	 */
	public static void injectHelper(final SmarthomeDashboardFragment instance, final FolderPresenter favoritesPresenter)
	{
		instance.favoritesPresenter = favoritesPresenter;
	}

	public static void injectHasBoxDevices(final SmarthomeDashboardFragment instance, final HasBoxDevices hasBoxDevices)
	{
		instance.hasBoxDevices = hasBoxDevices;
	}

	/**
	 * Writes homeStateVmFactory, separate from the applet factory set by injectViewModelFactory.
	 */
	public static void injectHomeStateViewModelFactory(final SmarthomeDashboardFragment instance, final ViewModelFactory<HomeStateViewModel> homeStateVmFactory)
	{
		instance.homeStateVmFactory = homeStateVmFactory;
	}

	/**
	 * One of two LayoutConfiguration fields; injectLayoutSettings writes the other, tabletFlags,
	 * and the two may receive different instances.
	 */
	public static void injectLayoutConfiguration(final SmarthomeDashboardFragment instance, final LayoutConfiguration layoutConfiguration)
	{
		instance.layoutConfiguration = layoutConfiguration;
	}

	public static void injectPreferencesProvider(final SmarthomeDashboardFragment instance, final PreferencesProvider preferencesProvider)
	{
		instance.preferencesProvider = preferencesProvider;
	}

	/**
	 * Despite its name, writes a DeviceRepository into the field named presenter.
	 */
	public static void injectEventBus(final SmarthomeDashboardFragment instance, final DeviceRepository presenter)
	{
		instance.presenter = presenter;
	}

	public static void injectReorderItemHelper(final SmarthomeDashboardFragment instance, final ReorderItemHelper reorderItemHelper)
	{
		instance.reorderItemHelper = reorderItemHelper;
	}

	public static void injectLayoutSettings(final SmarthomeDashboardFragment instance, final LayoutConfiguration tabletFlags)
	{
		instance.tabletFlags = tabletFlags;
	}

	/**
	 * Writes utils; no method here checks its arguments for null.
	 */
	public static void injectUtils(final SmarthomeDashboardFragment instance, final Utils utils)
	{
		instance.utils = utils;
	}
}
