/*
 * Supplies RtspCameraStreamViewModel instances for dependency injection. create() wraps four
 * providers, and each get() pulls one value from every provider and hands them through
 * newInstance() to the view model's package-private constructor. Every get() call builds a new
 * view model; whether its dependencies are shared depends on what each provider returns.
 */
package de.meldalio.smarthomeb2c.cameras.presentation;

import dagger.internal.Factory;

import dagger.internal.Provider;

import streaming.StreamRequestFactory;

import de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.RtspController;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;

public final class RtspCameraStreamViewModelFactory implements Factory<RtspCameraStreamViewModel> {
  private final Provider<StreamRequestFactory> urlProvider;
  private final Provider<CamerasStateStore> stateStoreProvider;
  private final Provider<RtspController> streamerProvider;
  private final Provider<LocalGatewayAccess> gatewayAccessProvider;

  public RtspCameraStreamViewModelFactory(Provider<StreamRequestFactory> urlProvider, Provider<CamerasStateStore> stateStoreProvider, Provider<RtspController> streamerProvider, Provider<LocalGatewayAccess> gatewayAccessProvider) {
    this.urlProvider = urlProvider;
    this.stateStoreProvider = stateStoreProvider;
    this.streamerProvider = streamerProvider;
    this.gatewayAccessProvider = gatewayAccessProvider;
  }

  public static RtspCameraStreamViewModelFactory create(Provider<StreamRequestFactory> urlProvider, Provider<CamerasStateStore> stateStoreProvider, Provider<RtspController> streamerProvider, Provider<LocalGatewayAccess> gatewayAccessProvider) {
    return new RtspCameraStreamViewModelFactory(urlProvider, stateStoreProvider, streamerProvider, gatewayAccessProvider);
  }

  /**
   * Public, unlike the constructor it calls, so it can be reached from other packages; the
   * cameraSdk argument fills the state store parameter.
   */
  public static RtspCameraStreamViewModel newInstance(StreamRequestFactory streamRequestFactory, CamerasStateStore cameraSdk, RtspController streamer, LocalGatewayAccess gatewayAccess) {
    return new RtspCameraStreamViewModel(streamRequestFactory, cameraSdk, streamer, gatewayAccess);
  }

  @Override
  public RtspCameraStreamViewModel get() {
    // The provider order must match the constructor's parameter order: request factory, state
    // store, controller, gateway access.
    return newInstance(urlProvider.get(), stateStoreProvider.get(), streamerProvider.get(), gatewayAccessProvider.get());
  }
}
