package app.logging.config;

/**
 * An {@link PropertySource} that uses the value of a specific system property.
 */
public class SystemPropertySource implements PropertySource
{

  private final String name;

  /**
   * Creates a new source with the default name.
   */
  public SystemPropertySource()
  {
    this("sentry.properties.file");
  }

  /**
   * Creates a new source with the given name.
   * @param name The name of the system property.
   */
  public SystemPropertySource(final String name)
  {
    this.name = name;
  }

  @Override
  public String getValue()
  {
    // Returns null when the property is unset. System.getProperty throws NullPointerException for
    // a null name and IllegalArgumentException for an empty one.
    return System.getProperty(name);
  }
}
