/*
 * Assigns the DialogHelper field of a WelcomeRecommendationSuccessFragment from a javax.inject
 * provider. injectMembers resolves the provider on each call and passes the result to the static
 * injectDialogHelper, which writes the fragment's public field directly.
 */
package app.injection.welcome;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

public final class WelcomeFragmentInjector implements MembersInjector<WelcomeRecommendationSuccessFragment> {
    private final javax.inject.Provider<DialogHelper> dialogHelperProvider;

    public WelcomeFragmentInjector(javax.inject.Provider<DialogHelper> dialogHelperProvider) {
        this.dialogHelperProvider = dialogHelperProvider;
    }

    public static WelcomeFragmentInjector create(javax.inject.Provider<DialogHelper> dialogHelperProvider) {
        return new WelcomeFragmentInjector(dialogHelperProvider);
    }

    @Override
    public void injectMembers(WelcomeRecommendationSuccessFragment instance) {
        injectDialogHelper(instance, dialogHelperProvider.get());
    }

    /**
     * The parameter named presenter is the fragment whose dialogHelper field is set.
     */
    public static void injectDialogHelper(WelcomeRecommendationSuccessFragment presenter, DialogHelper dialogHelper) {
        presenter.dialogHelper = dialogHelper;
    }
}
