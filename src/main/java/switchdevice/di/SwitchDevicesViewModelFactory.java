/*
 * Builds SwitchDevicesViewModel objects. get() reads a DeviceRegistry, a
 * RemoteControlButtonHandler, a RemoveKeyBindingUseCase, an AssignCommandToKeyUseCase and an
 * RxUtils from the five stored providers, then passes them to newInstance, which calls the view
 * model constructor with them in that order. create() just wraps the providers in a new factory.
 */
package switchdevice.di;

import app.keybinding.AssignCommandToKeyUseCase;
import app.keybinding.RemoveKeyBindingUseCase;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import remotecontrol.RemoteControlButtonHandler;

public final class SwitchDevicesViewModelFactory
        implements dagger.internal.Factory<SwitchDevicesViewModel> {
    private final Provider<DeviceRegistry> remoteControlProvider;
    /**
     * The field names don't match their types: deviceProvider supplies the
     * RemoteControlButtonHandler, controlProvider the RemoveKeyBindingUseCase and
     * navigatorProvider the AssignCommandToKeyUseCase.
     */
    private final Provider<RemoteControlButtonHandler> deviceProvider;
    private final Provider<RemoveKeyBindingUseCase> controlProvider;
    private final Provider<AssignCommandToKeyUseCase> navigatorProvider;
    private final Provider<RxUtils> rxUtilsProvider;

    public SwitchDevicesViewModelFactory(
            Provider<DeviceRegistry> remoteControlProvider,
            Provider<RemoteControlButtonHandler> deviceProvider,
            Provider<RemoveKeyBindingUseCase> controlPresenterProvider,
            Provider<AssignCommandToKeyUseCase> navigatorProvider, Provider<RxUtils> rxUtilsProvider) {
        this.remoteControlProvider = remoteControlProvider;
        this.deviceProvider = deviceProvider;
        // The constructor parameter controlPresenterProvider is stored under the shorter name
        // controlProvider.
        this.controlProvider = controlPresenterProvider;
        this.navigatorProvider = navigatorProvider;
        this.rxUtilsProvider = rxUtilsProvider;
    }

    @Override
    public SwitchDevicesViewModel get() {
        // Each call resolves all five providers anew and builds a new view model; this factory
        // caches none of them.
        return newInstance(remoteControlProvider.get(), deviceProvider.get(),
                controlProvider.get(), navigatorProvider.get(), rxUtilsProvider.get());
    }

    public static SwitchDevicesViewModelFactory create(
            Provider<DeviceRegistry> remoteControlProvider,
            Provider<RemoteControlButtonHandler> deviceProvider,
            Provider<RemoveKeyBindingUseCase> controlProvider,
            Provider<AssignCommandToKeyUseCase> navigatorProvider, Provider<RxUtils> rxUtilsProvider) {
        return new SwitchDevicesViewModelFactory(remoteControlProvider, deviceProvider,
                controlProvider, navigatorProvider, rxUtilsProvider);
    }

    /**
     * The parameter names differ here too: controlPresenter is the RemoveKeyBindingUseCase and
     * navigator is the AssignCommandToKeyUseCase, and both are passed straight to the constructor.
     */
    public static SwitchDevicesViewModel newInstance(DeviceRegistry remoteControl,
                                                     RemoteControlButtonHandler remoteControlButtonHandler, RemoveKeyBindingUseCase controlPresenter,
                                                     AssignCommandToKeyUseCase navigator, RxUtils rxUtils) {
        return new SwitchDevicesViewModel(remoteControl, remoteControlButtonHandler,
                controlPresenter, navigator, rxUtils);
    }
}
