/*
 * Supplies the ClientSession by calling ServiceModule's provideDefaultEventTracker with no inputs.
 * Each get calls the module again and rejects a null result.
 */
package app.di2;

import app.analytics3.ClientSession;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SettingsFactory implements Factory<ClientSession> {
  private final ServiceModule module;

  public SettingsFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ClientSession get() {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultEventTracker());
  }

  public static SettingsFactory create(ServiceModule module) {
    return new SettingsFactory(module);
  }

  /** Proxies {@link ServiceModule#provideDefaultEventTracker()}. */
  public static ClientSession provideSettings(ServiceModule instance) {
    // Same module call as get, for callers that hold the module.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultEventTracker());
  }
}
