/*
 * Sets the dependencies of WelcomeRecommendationsFragment, with each static method copying one
 * argument into one field of the fragment. The methods are independent, share no state and can run
 * in any order. None of them checks for null. Some method names differ from the field they fill:
 * injectNavigationHelper sets dialogUtils, and injectPresenter sets recommendationsUtils.
 */
package app.welcome;

import recommendation.RecommendationComponentMapper;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.automations.welcome.recommendations.WelcomeRecommendationsFragment;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

public final class WelcomeRecommendationsFragmentInjector {
	public static void injectEventBus(WelcomeRecommendationsFragment instance, Bus eventBus) {
		instance.bus = eventBus;
	}

	public static void injectDialogHelper(WelcomeRecommendationsFragment instance,
	                                      DialogHelper dialogHelper) {
		instance.dialogHelper = dialogHelper;
	}

	public static void injectNavigationHelper(WelcomeRecommendationsFragment instance,
	                                          AppDialogController dialogUtils) {
		instance.dialogUtils = dialogUtils;
	}

	public static void injectLayoutConfiguration(WelcomeRecommendationsFragment instance,
	                                             LayoutConfiguration layoutState) {
		instance.layoutConfiguration = layoutState;
	}

	public static void injectPresenter(WelcomeRecommendationsFragment instance,
	                                   RecommendationComponentMapper recommendationsUtil) {
		instance.recommendationsUtils = recommendationsUtil;
	}

	/**
	 * The factory is typed to WelcomeRecommendationsViewModel, the type that
	 * WelcomeRecommendationsViewModelFactory in this package builds.
	 */
	public static void injectViewModelFactory(WelcomeRecommendationsFragment instance,
	                                          ViewModelFactory<WelcomeRecommendationsViewModel> viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
