/*
 * Dagger members injector that fills the dark mode use case field of a preference activity.
 * injectMembers fetches a value from the provider on each call, and the static method lets a
 * caller set the field directly.
 */
package app.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.ui.DarkModePreferenceActivity;

public final class DarkModeActivityInjector implements MembersInjector<DarkModePreferenceActivity> {
    private final Provider<DarkModeUseCase> darkModeUseCaseProvider;

    public DarkModeActivityInjector(Provider<DarkModeUseCase> darkModeUseCaseProvider) {
        this.darkModeUseCaseProvider = darkModeUseCaseProvider;
    }

    @Override
    public void injectMembers(DarkModePreferenceActivity instance) {
        injectDarkModeUseCase(instance, this.darkModeUseCaseProvider.get());
    }

    public static void injectDarkModeUseCase(DarkModePreferenceActivity instance, DarkModeUseCase darkModeUseCase) {
        instance.darkModeUseCase = darkModeUseCase;
    }
}
