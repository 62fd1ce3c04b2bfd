/*
 * Static creator that builds a MigrationRunner around the given preferences.
 */
package app.migration;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class MigrationRunnerFactory {

  public static MigrationRunner create(PreferencesProvider preferences) {
    return new MigrationRunner(preferences);
  }
}
