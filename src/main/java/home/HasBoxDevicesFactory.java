/*
 * Dagger factory for HasBoxDevices, combining a QueryManager and a PreferencesProvider obtained
 * from providers.
 */
package home;

import dagger.internal.Provider;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;

public final class HasBoxDevicesFactory implements Factory<HasBoxDevices>
{
	private final Provider<QueryManager> queryManagerProvider;

	/**
	 * Holds a Provider of PreferencesProvider despite the name; get() unwraps it before
	 * construction.
	 */
	private final Provider<PreferencesProvider> preferencesProvider;

	public HasBoxDevicesFactory(final Provider<QueryManager> queryManagerProvider,
			final Provider<PreferencesProvider> preferencesProvider)
	{
		this.queryManagerProvider = queryManagerProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static HasBoxDevicesFactory create(final Provider<QueryManager> queryManagerProvider,
			final Provider<PreferencesProvider> preferencesProvider)
	{
		return new HasBoxDevicesFactory(queryManagerProvider, preferencesProvider);
	}

	public static HasBoxDevices newHasBoxDevices(final QueryManager queryManager, final PreferencesProvider preferencesProvider)
	{
		// Builds directly from resolved values, bypassing the providers.
		return new HasBoxDevices(queryManager, preferencesProvider);
	}

	@Override
	public HasBoxDevices get()
	{
		// Each call reads both providers and returns a new HasBoxDevices; no instance is reused.
		return newHasBoxDevices(queryManagerProvider.get(), preferencesProvider.get());
	}
}
