/*
 * Dagger factory that builds RemoteButtonViewModel from ten providers. The create method and the
 * constructor only store the providers. Each get call resolves all ten in field order and passes
 * them to newInstance, which calls the view model's constructor with the same order. Field names
 * differ from the types they supply, so go by the types: sessionProvider gives DeviceUiHelper,
 * repositoryProvider gives AssignCommandToKeyUseCase, commandProvider gives
 * RemoveKeyBindingUseCase, settingsProvider gives RemoteControlButtonHandler and
 * automationProvider gives a DeviceItemFactory.
 */
package app.remote3;

import dagger.internal.Factory;

import app.keybinding.RemoveKeyBindingUseCase;
import app.keybinding.AssignCommandToKeyUseCase;

import app.remote.scene.DeviceItemFactory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import remotecontrol.RemoteControlButtonHandler;

public final class SwitchDeviceActionsViewModelFactory implements Factory<RemoteButtonViewModel> {
  private final Provider<ScenesManager> scenesManagerProvider;

  private final Provider<DeviceUiHelper> sessionProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  /**
   * Supplies the use case that assigns a command to a key.
   */
  private final Provider<AssignCommandToKeyUseCase> repositoryProvider;

  /**
   * Supplies the use case that removes a key binding.
   */
  private final Provider<RemoveKeyBindingUseCase> commandProvider;

  private final Provider<RemoteControlButtonHandler> settingsProvider;

  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * This DeviceItemFactory is app.remote.scene.DeviceItemFactory, not the app.dashboard type
   * injected into SwitchDeviceActionsFragment.
   */
  private final Provider<DeviceItemFactory> automationProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  /**
   * Stores the providers without calling them, so resolution waits until get.
   */
  public SwitchDeviceActionsViewModelFactory(
      Provider<ScenesManager> scenesManagerProvider, Provider<DeviceUiHelper> sessionProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<AssignCommandToKeyUseCase> repositoryProvider,
      Provider<RemoveKeyBindingUseCase> commandProvider, Provider<RemoteControlButtonHandler> settingsProvider,
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceItemFactory> automationProvider, Provider<Utils> utilsProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    this.scenesManagerProvider = scenesManagerProvider;
    this.sessionProvider = sessionProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.repositoryProvider = repositoryProvider;
    this.commandProvider = commandProvider;
    this.settingsProvider = settingsProvider;
    this.remoteControlProvider = remoteControlProvider;
    this.automationProvider = automationProvider;
    this.utilsProvider = utilsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemoteButtonViewModel get() {
    // Arguments evaluate left to right, so a provider that throws stops the providers after it
    // from resolving, and no view model is built. Every successful call returns a new
    // RemoteButtonViewModel.
    return newInstance(scenesManagerProvider.get(), sessionProvider.get(), rxUtilsProvider.get(), repositoryProvider.get(), commandProvider.get(), settingsProvider.get(), remoteControlProvider.get(), automationProvider.get(), utilsProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static SwitchDeviceActionsViewModelFactory create(
      Provider<ScenesManager> scenesManagerProvider, Provider<DeviceUiHelper> sessionProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<AssignCommandToKeyUseCase> repositoryProvider,
      Provider<RemoveKeyBindingUseCase> commandProvider, Provider<RemoteControlButtonHandler> settingsProvider,
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceItemFactory> automationProvider, Provider<Utils> utilsProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    return new SwitchDeviceActionsViewModelFactory(scenesManagerProvider, sessionProvider, rxUtilsProvider, repositoryProvider, commandProvider, settingsProvider, remoteControlProvider, automationProvider, utilsProvider, preferencesProvider);
  }

  /**
   * Parameter order must match RemoteButtonViewModel's constructor, and get passes the resolved
   * values in this same order.
   */
  public static RemoteButtonViewModel newInstance(ScenesManager scenesManager,
      DeviceUiHelper session, RxUtils rxUtils, AssignCommandToKeyUseCase repository,
      RemoveKeyBindingUseCase command, RemoteControlButtonHandler settings, DeviceRegistry remoteControl,
      DeviceItemFactory automation, Utils utils, PreferencesProvider preferencesProvider) {
    return new RemoteButtonViewModel(scenesManager, session, rxUtils, repository, command, settings, remoteControl, automation, utils, preferencesProvider);
  }
}
