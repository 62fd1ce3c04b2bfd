package app.di2;

import app.session.ClientSession;

import injection.BindingChecks;
import injection.BindingFactory;

/**
 * Supplies ClientSession through provideDefaultEventTracker; it needs nothing except the module.
 */
public final class SettingsFactory implements BindingFactory<ClientSession> {
  private final ServiceModule module;

  public SettingsFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ClientSession get() {
    return BindingChecks.checkProvided(module.provideDefaultEventTracker());
  }

  public static SettingsFactory create(ServiceModule module) {
    return new SettingsFactory(module);
  }

  /** Proxies {@link ServiceModule#provideDefaultEventTracker()}. */
  public static ClientSession provideSettings(ServiceModule instance) {
    return BindingChecks.checkProvided(instance.provideDefaultEventTracker());
  }
}
