/*
 * One upgrade step, run by MigrationRunner only while the stored version is below getVersion.
 */
package app.migration;

public interface Migration {

  void migrate(int version) throws Exception;

  int getVersion();
}
