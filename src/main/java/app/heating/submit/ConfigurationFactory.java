/*
 * Builds TemperatureLevelFormatter objects for Dagger's dependency graph from a HeatingRepository
 * and a TemperatureFormatter. get() pulls one value from each provider on every call and passes
 * them to newInstance, so each call returns a new formatter. create() only wraps the two providers
 * and resolves nothing.
 */
package app.heating.submit;

import dagger.internal.Factory;

import app.heating.data.HeatingRepository;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.TemperatureFormatter;

public final class ConfigurationFactory implements Factory<TemperatureLevelFormatter> {
  private final Provider<HeatingRepository> dataProvider;

  private final Provider<TemperatureFormatter> utilProvider;

  public ConfigurationFactory(Provider<HeatingRepository> dataProvider,
      Provider<TemperatureFormatter> utilProvider) {
    this.dataProvider = dataProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public TemperatureLevelFormatter get() {
    // Both providers are resolved on every call, repository first and then formatter, so this
    // factory caches nothing.
    return newInstance(dataProvider.get(), utilProvider.get());
  }

  public static ConfigurationFactory create(
      Provider<HeatingRepository> dataProvider, Provider<TemperatureFormatter> utilProvider) {
    return new ConfigurationFactory(dataProvider, utilProvider);
  }

  public static TemperatureLevelFormatter newInstance(HeatingRepository data,
      TemperatureFormatter temperatureFormatter) {
    return new TemperatureLevelFormatter(data, temperatureFormatter);
  }
}
