package app.logging.config;

import java.util.Collection;

/**
 * Chains multiple {@link PropertySource}s. They are used in the given order.
 */
public class ChainedPropertySource implements PropertySource
{

  private final Collection<PropertySource> sources;

  public ChainedPropertySource(final Collection<PropertySource> sources)
  {
    this.sources = sources;
  }

  @Override
  public String getValue()
  {
    // Sources are asked in iteration order, and only null falls through. Returns null when every
    // source returns null or the collection is empty.
    for (final PropertySource source : sources)
    {
      final String value = source.getValue();
      if (value != null)
      {
        return value;
      }
    }
    return null;
  }
}
