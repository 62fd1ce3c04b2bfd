/*
 * Upgrades stored data once per version change. migrate reads the version saved in preferences and
 * compares it with the highest getVersion among the registered migrations. It then runs the newer
 * steps and saves that highest version.
 */
package app.migration;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MigrationRunner {

  private static final Logger LOG = LoggerFactory.getLogger(MigrationRunner.class);

  private final List<Migration> migrations = new ArrayList<>();
  private final PreferencesProvider preferences;

  MigrationRunner(PreferencesProvider preferences) {
    this.preferences = preferences;
  }

  private int readStoredVersion() {
    int version;
    // A missing key counts as version 0, the same as a stored 0.
    if (preferences.contains("Migration.version")) {
      version = preferences.getInt("Migration.version", 0);

    } else {
      version = 0;
      LOG.debug("No migration version found, doing full migration");
    }
    return version;
  }

  private void runMigrations(int version) {
    for (Migration migration : migrations) {
      String name = migration.getClass().getCanonicalName();
      try {

        // Each step receives the original stored version. For example, with stored version 2 and
        // steps at 1, 3 and 4, steps 3 and 4 run, both called with 2.
        if (version < migration.getVersion()) {
          LOG.debug("migrating " + name);
          migration.migrate(version);
        }

      } catch (Exception e) {
        LOG.error("Migrator " + name + " failed", e);
      }
    }
  }

  /**
   * Yields 0 when no migrations are registered.
   */
  private int getLatestVersion() {
    int version = 0;
    for (Migration migration : migrations) {
      version = Math.max(version, migration.getVersion());
    }
    return version;
  }

  private void storeVersion(int version) {
    preferences.putInt("Migration.version", version);
  }

  public void migrate() {
    int version = readStoredVersion();

    int newVersion = getLatestVersion();

    // Version 0 means first start: no steps run, and only the latest version is stored.
    if (version == 0) {
      LOG.debug("first start; setting version to {}", newVersion);

    } else {

      if (version == newVersion) {
        LOG.debug("already at version {} - no migration", newVersion);
        return;
      }

      LOG.debug("starting migration from {}", version);
      runMigrations(version);
      LOG.debug("migration finished to version {}", newVersion);
    }

    storeVersion(newVersion);
  }
}
