/*
 * Dagger members injector that fills the fragment's two @Inject fields from providers. create
 * builds an instance that holds both providers. injectMembers asks each provider for a value and
 * writes it through the static inject methods, presenter first, then dialog helper.
 */
package de.meldalio.smarthomeb2c.automations.actions.message;

import app.presenter.colorsettings.ColorSettingsPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import javax.inject.Provider;

public final class AutomationMessageFragmentMembersInjector implements MembersInjector<AutomationMessageFragment> {
  public static MembersInjector<AutomationMessageFragment> create(
      Provider<ColorSettingsPresenter> presenterProvider, Provider<DialogHelper> dialogHelperProvider) {
    return new AutomationMessageFragmentMembersInjector(presenterProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(AutomationMessageFragment instance) {
    // Calls get on each injection, so whether instances are shared depends on how the providers
    // are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  public static void injectPresenter(AutomationMessageFragment instance, ColorSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogHelper(AutomationMessageFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  private final Provider<ColorSettingsPresenter> presenterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private AutomationMessageFragmentMembersInjector(Provider<ColorSettingsPresenter> presenterProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
  }
}
