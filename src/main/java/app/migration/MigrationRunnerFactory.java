package app.migration;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class MigrationRunnerFactory implements Factory<MigrationRunner> {

  /**
   * Returns a runner with an empty migration list.
   */
  public static MigrationRunner create(PreferencesProvider preferences) {
    return new MigrationRunner(preferences);
  }
}
