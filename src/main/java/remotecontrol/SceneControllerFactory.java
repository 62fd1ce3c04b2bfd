/*
 * Dagger factory for RemoteControlButtonHandler, built from five dependency providers. Its
 * constructor and create only store the providers. Each get() call reads every provider once and
 * passes the values in a fixed order to newInstance, so every call builds a new handler.
 * newInstance is also a static entry point for callers that already hold the dependencies.
 */
package remotecontrol;

import app.device.DeviceCopier;
import app.devicemenu.DeviceRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

public final class SceneControllerFactory implements Factory<RemoteControlButtonHandler>
{
  private final Provider<B2CPluginCaller> callerProvider;

  private final Provider<DeviceRegistry> remoteProvider;

  private final Provider<DeviceRepository> gatewayProvider;

  private final Provider<ScenesManager> scenesManagerProvider;

  private final Provider<DeviceCopier> repositoryProvider;

  /**
   * No provider is called here; values are read only in get().
   */
  public SceneControllerFactory(Provider<B2CPluginCaller> callerProvider, Provider<DeviceRegistry> remoteProvider, Provider<DeviceRepository> gatewayProvider, Provider<ScenesManager> scenesManagerProvider, Provider<DeviceCopier> repositoryProvider)
  {
    this.callerProvider = callerProvider;
    this.remoteProvider = remoteProvider;
    this.gatewayProvider = gatewayProvider;
    this.scenesManagerProvider = scenesManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SceneControllerFactory create(Provider<B2CPluginCaller> callerProvider, Provider<DeviceRegistry> remoteProvider, Provider<DeviceRepository> gatewayProvider, Provider<ScenesManager> scenesManagerProvider, Provider<DeviceCopier> repositoryProvider)
  {
    return new SceneControllerFactory(callerProvider, remoteProvider, gatewayProvider, scenesManagerProvider, repositoryProvider);
  }

  /**
   * The arguments go to the handler's constructor in exactly this order.
   */
  public static RemoteControlButtonHandler newInstance(B2CPluginCaller caller, DeviceRegistry registry, DeviceRepository repository, ScenesManager scenesManager, DeviceCopier repository2)
  {
    return new RemoteControlButtonHandler(caller, registry, repository, scenesManager, repository2);
  }

  @Override
  public RemoteControlButtonHandler get()
  {
    // remoteProvider supplies the DeviceRegistry, gatewayProvider the DeviceRepository and
    // repositoryProvider the DeviceCopier; each must stay at the position newInstance expects.
    return newInstance(callerProvider.get(), remoteProvider.get(), gatewayProvider.get(), scenesManagerProvider.get(), repositoryProvider.get());
  }
}
