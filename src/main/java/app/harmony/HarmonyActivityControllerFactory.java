/*
 * Dagger factory that builds HarmonyActivityController instances from providers of
 * NetworkingFacade and Utils.
 */
package app.harmony;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HarmonyActivityControllerFactory implements Factory<HarmonyActivityController>
{
	private final Provider<NetworkingFacade> facadeProvider;
	private final Provider<Utils> utilsProvider;

	public HarmonyActivityControllerFactory(final Provider<NetworkingFacade> facadeProvider,
			final Provider<Utils> utilsProvider)
	{
		this.facadeProvider = facadeProvider;
		this.utilsProvider = utilsProvider;
	}

	public static HarmonyActivityControllerFactory create(final Provider<NetworkingFacade> facadeProvider,
			final Provider<Utils> utilsProvider)
	{
		return new HarmonyActivityControllerFactory(facadeProvider, utilsProvider);
	}

	/**
	 * Builds a controller from ready values without touching any provider.
	 */
	public static HarmonyActivityController newInstance(final NetworkingFacade facade, final Utils utils)
	{
		return new HarmonyActivityController(facade, utils);
	}

	@Override
	public HarmonyActivityController get()
	{
		// Reads both providers on every call and constructs a new controller each time; nothing is
		// cached here, so each caller gets its own CompositeDisposable.
		return newInstance(facadeProvider.get(), utilsProvider.get());
	}
}
