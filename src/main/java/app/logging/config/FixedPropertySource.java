package app.logging.config;

/**
 * An {@link PropertySource} that uses a fixed value.
 */
public class FixedPropertySource implements PropertySource
{

  private final String value;

  /**
   * Creates a new source with the default value.
   */
  public FixedPropertySource()
  {
    this("sentry.properties");
  }

  /**
   * Creates a new source with the given value.
   * @param value The value to use.
   */
  public FixedPropertySource(final String value)
  {
    this.value = value;
  }

  @Override
  public String getValue()
  {
    // Does not depend on the environment, so placed last in a chain it acts as the fallback.
    return value;
  }
}
