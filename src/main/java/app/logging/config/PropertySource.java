package app.logging.config;

/**
 * Source for properties.
 */
public interface PropertySource
{

  /**
   * Returns the value of this source.
   */
  public String getValue();
}
