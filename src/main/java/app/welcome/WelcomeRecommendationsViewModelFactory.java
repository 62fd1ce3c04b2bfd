/*
 * Builds a WelcomeRecommendationsViewModel from five dependencies, each taken from its own
 * provider. get() resolves all five providers on each call, in field order, and passes them to
 * newInstance, so every call makes a new view model with freshly resolved arguments. create and
 * the constructor only store the providers; nothing is resolved until get() runs. newInstance can
 * be called directly when the five objects are already at hand.
 */
package app.welcome;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.favorites.FavoritesFolders;
import app.favorites.RecommendationsProvider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;

import recommendation.RecommendationComponentMapper;

public final class WelcomeRecommendationsViewModelFactory implements Factory<WelcomeRecommendationsViewModel> {
	/**
	 * Supplies the RecommendationsProvider, which is the view model's first constructor argument.
	 */
	private final Provider<RecommendationsProvider> stateProviderFactory;

	/**
	 * Supplies the DeviceRegistry, passed second.
	 */
	private final Provider<DeviceRegistry> remoteControlProvider;

	/**
	 * Supplies the FavoritesFolders, passed third.
	 */
	private final Provider<FavoritesFolders> welcomeConfigProvider;

	/**
	 * Supplies the DashboardSync, passed fourth.
	 */
	private final Provider<DashboardSync> userSessionProvider;

	/**
	 * Supplies the RecommendationComponentMapper, passed last.
	 */
	private final Provider<RecommendationComponentMapper> presenterProvider;

	public WelcomeRecommendationsViewModelFactory(
	    Provider<RecommendationsProvider> stateProviderFactory,
	    Provider<DeviceRegistry> remoteControlProvider,
	    Provider<FavoritesFolders> welcomeConfigProvider,
	    Provider<DashboardSync> userSessionProvider,
	    Provider<RecommendationComponentMapper> presenterProvider) {
		this.stateProviderFactory = stateProviderFactory;
		this.remoteControlProvider = remoteControlProvider;
		this.welcomeConfigProvider = welcomeConfigProvider;
		this.userSessionProvider = userSessionProvider;
		this.presenterProvider = presenterProvider;
	}

	public static WelcomeRecommendationsViewModelFactory create(Provider<RecommendationsProvider> stateProviderFactory,
	                                                            Provider<DeviceRegistry> remoteControlProvider,
	                                                            Provider<FavoritesFolders> welcomeConfigProvider,
	                                                            Provider<DashboardSync> userSessionProvider,
	                                                            Provider<RecommendationComponentMapper> presenterProvider) {
		return new WelcomeRecommendationsViewModelFactory(stateProviderFactory,
				remoteControlProvider, welcomeConfigProvider, userSessionProvider, presenterProvider);
	}

	public static WelcomeRecommendationsViewModel newInstance(RecommendationsProvider stateProviderFactory,
	                                                          DeviceRegistry remoteControlProvider,
	                                                          FavoritesFolders welcomeConfigProvider,
	                                                          DashboardSync userSessionProvider,
	                                                          RecommendationComponentMapper presenterProvider) {
		// Arguments go to the view model in the same order as this method's parameters; all five
		// types differ, so a swapped pair would not compile.
		return new WelcomeRecommendationsViewModel(stateProviderFactory, remoteControlProvider, welcomeConfigProvider,
				userSessionProvider, presenterProvider);
	}

	@Override
	public WelcomeRecommendationsViewModel get() {
		return newInstance(stateProviderFactory.get(), remoteControlProvider.get(), welcomeConfigProvider.get(), userSessionProvider.get(), presenterProvider.get());
	}
}
