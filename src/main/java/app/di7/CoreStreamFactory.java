package app.di7;

import app.logging2.LogConfigurator;

/**
 * Exposes the LogConfigurator returned by ItemComponent.getSettingsProvider.
 */
public final class CoreStreamFactory implements X7.d_2<LogConfigurator> {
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
    return X7.f_2.e(instance.getSettingsProvider());
  }
}
