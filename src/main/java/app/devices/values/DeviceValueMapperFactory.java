/*
 * Builds DeviceValueMapper instances for dependency injection: the rule editor provider supplies
 * the constructor argument, and the status styles provider is then written into the mapper's
 * converter field through the members injector.
 */
package app.devices.values;

import analytics.RuleEditor;
import dagger.internal.Provider;
import dagger.internal.Factory;
import app.status2.StatusStyles;

public final class DeviceValueMapperFactory implements Factory<DeviceValueMapper> {
  private final Provider<RuleEditor> levelConverterProvider;

  private final Provider<StatusStyles> converterProvider;

  public DeviceValueMapperFactory(Provider<RuleEditor> levelConverterProvider,
      Provider<StatusStyles> converterProvider) {
    this.levelConverterProvider = levelConverterProvider;
    this.converterProvider = converterProvider;
  }

  /**
   * Each call builds a new mapper and pulls from both providers, so converter is already set when
   * the instance is returned.
   */
  @Override
  public DeviceValueMapper get() {
    DeviceValueMapper instance = newInstance(levelConverterProvider.get());
    DeviceValueMapperMembersInjector.injectConverter(instance, converterProvider.get());
    return instance;
  }

  public static DeviceValueMapperFactory create(Provider<RuleEditor> levelConverterProvider,
      Provider<StatusStyles> converterProvider) {
    return new DeviceValueMapperFactory(levelConverterProvider, converterProvider);
  }

  /**
   * Builds the mapper without injecting converter, so callers must assign that field before
   * mapping mower icons.
   */
  public static DeviceValueMapper newInstance(RuleEditor levelConverter) {
    return new DeviceValueMapper(levelConverter);
  }
}
