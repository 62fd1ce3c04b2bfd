/*
 * Fills the injectable fields of an AutomationsSummaryFragment from seven javax.inject providers,
 * as a Dagger MembersInjector. injectMembers takes one value from each provider and hands it to
 * the matching static inject method, which only assigns it to a fragment field. The static methods
 * can also be called on their own to set a single field.
 */
package de.meldalio.smarthomeb2c.automations.summary;

import app.remotecontrol.adapters.ActionItemHook;

import app.remote2.PageResolver;

import app.automation.edit.ScreenView;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.tracking.Tracker;

import java.util.Set;

import javax.inject.Provider;

public final class AutomationsSummaryFragmentInjector
    implements MembersInjector<AutomationsSummaryFragment>
{
	/**
	 * Providers are only stored here; get is first called in injectMembers, once per provider on
	 * each call.
	 */
	private final Provider<Bus> eventBusProvider;
	private final Provider<Set<PageResolver>> labelSetProvider;
	private final Provider<Set<ActionItemHook>> filtersProvider;
	private final Provider<LayoutConfiguration> layoutConfigurationProvider;
	private final Provider<ScreenView> controllerProvider;
	private final Provider<Tracker> trackerProvider;
	private final Provider<Utils> utilsProvider;

	public AutomationsSummaryFragmentInjector(final Provider<Bus> eventBusProvider,
	                                          final Provider<Set<PageResolver>> labelSetProvider,
	                                          final Provider<Set<ActionItemHook>> filtersProvider,
	                                          final Provider<LayoutConfiguration> layoutConfigurationProvider,
	                                          final Provider<ScreenView> controllerProvider,
	                                          final Provider<Tracker> trackerProvider,
	                                          final Provider<Utils> utilsProvider) {
		this.eventBusProvider = eventBusProvider;
		this.labelSetProvider = labelSetProvider;
		this.filtersProvider = filtersProvider;
		this.layoutConfigurationProvider = layoutConfigurationProvider;
		this.controllerProvider = controllerProvider;
		this.trackerProvider = trackerProvider;
		this.utilsProvider = utilsProvider;
	}

	@Override
	public void injectMembers(final AutomationsSummaryFragment instance) {
		// Fields are filled in this fixed order; if a provider's get throws, the fields after it
		// stay unset.
		injectEventBus(instance, eventBusProvider.get());
		injectLabelSet(instance, labelSetProvider.get());
		injectFilters(instance, filtersProvider.get());
		injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
		injectController(instance, controllerProvider.get());
		injectTracker(instance, trackerProvider.get());
		injectUtils(instance, utilsProvider.get());
	}

	/**
	 * A plain assignment with no null check; it compiles only because the fragment's fields are
	 * not private and this class shares their package.
	 */
	public static void injectEventBus(final
	                                  AutomationsSummaryFragment instance,
	                                  final Bus eventBus) {
		instance.bus = eventBus;
	}

	public static void injectLabelSet(final
	                                  AutomationsSummaryFragment instance,
	                                  final Set<PageResolver> labelSet) {
		// The label set goes into the field named factories.
		instance.factories = labelSet;
	}

	public static void injectFilters(final
	                                 AutomationsSummaryFragment instance,
	                                 final Set<ActionItemHook> filters) {
		// The hook set goes into the field named listeners.
		instance.listeners = filters;
	}

	public static void injectLayoutConfiguration(final AutomationsSummaryFragment instance,
	                                             final LayoutConfiguration layoutConfiguration
	) {
		instance.layoutConfiguration = layoutConfiguration;
	}

	public static void injectController(final AutomationsSummaryFragment instance,
	                                    final ScreenView controller
	) {
		// The ScreenView goes into the field named presenter.
		instance.presenter = controller;
	}

	public static void injectTracker(final AutomationsSummaryFragment instance,
	                                 final Tracker tracker
	) {
		instance.tracker = tracker;
	}

	public static void injectUtils(final AutomationsSummaryFragment instance,
	                               final Utils utils
	) {
		instance.utils = utils;
	}
}
