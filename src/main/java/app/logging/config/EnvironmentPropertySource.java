package app.logging.config;

/**
 * An {@link PropertySource} that uses the value of a specific environment variable.
 */
public class EnvironmentPropertySource implements PropertySource
{

  private final String name;

  /**
   * Creates a new source with the default name.
   */
  public EnvironmentPropertySource()
  {
    this("SENTRY_PROPERTIES_FILE");
  }

  /**
   * Creates a new source with the given name.
   * @param name The name of the environment variable.
   */
  public EnvironmentPropertySource(final String name)
  {
    this.name = name;
  }

  @Override
  public String getValue()
  {
    // Returns null when the variable is not set. System.getenv throws NullPointerException if the
    // name is null.
    return System.getenv(name);
  }
}
