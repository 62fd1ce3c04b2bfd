/*
 * Builds a GatewayEventTracker from a ClientSession and a set of DeviceFamily objects through
 * ServiceModule.provideGatewayTypeEventSink. The family factories in this package each produce
 * DeviceFamily, the element type of that set. Both providers are asked on every get, the session
 * first, and a null tracker is rejected.
 */
package app.di2;

import analytics.tracking.GatewayEventTracker;

import app.device3.DeviceFamily;
import app.analytics3.ClientSession;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import java.util.Set;

public final class ServiceBindingFactory implements Factory<GatewayEventTracker> {
  private final ServiceModule module;

  /**
   * Supplies the session that goes in as the module's first argument.
   */
  private final Provider<ClientSession> provider;

  /**
   * Yields the whole set per get; an empty set is passed on to the module as it is.
   */
  private final Provider<Set<DeviceFamily>> providers;

  public ServiceBindingFactory(
      ServiceModule module,
      Provider<ClientSession> provider,
      Provider<Set<DeviceFamily>> providers) {
    this.module = module;
    this.provider = provider;
    this.providers = providers;
  }

  @Override
  public GatewayEventTracker get() {
    return Preconditions.checkNotNullFromProvides(module.provideGatewayTypeEventSink(this.provider.get(), this.providers.get()));
  }

  public static ServiceBindingFactory create(
      ServiceModule module,
      Provider<ClientSession> provider,
      Provider<Set<DeviceFamily>> providers) {
    return new ServiceBindingFactory(module, provider, providers);
  }

  /**
   * Proxies {@link ServiceModule#provideGatewayTypeEventSink(ClientSession, Set)}.
   */
  public static GatewayEventTracker provideServiceBinding(
      ServiceModule instance, ClientSession gatewayEventSink,
      Set<DeviceFamily> familySet) {
    // Direct route for a caller holding both inputs; the session parameter is named
    // gatewayEventSink here.
    return Preconditions.checkNotNullFromProvides(instance.provideGatewayTypeEventSink(gatewayEventSink, familySet));
  }
}
