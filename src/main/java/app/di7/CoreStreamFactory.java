package app.di7;

import app.logging2.LogConfigurator;

/**
 * Exposes the LogConfigurator returned by ItemComponent.getSettingsProvider.
 */
public final class CoreStreamFactory implements dagger.internal.Factory<LogConfigurator> {
  private final ItemComponent component;

  public CoreStreamFactory(ItemComponent component) {
    this.component = component;
  }

  @Override
  public LogConfigurator get() {
    // Delegates each time, so instance identity depends on the component.
    return proxyLogConfigurator(component);
  }

  public static CoreStreamFactory create(ItemComponent component) {
    return new CoreStreamFactory(component);
  }

  public static LogConfigurator proxyLogConfigurator(ItemComponent instance) {
    // Static accessor for generated code.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getSettingsProvider());
  }
}
