/*
 * Dagger factory that returns a new UrlOpener on each get; the single factory instance is created
 * lazily by its holder class.
 */
package app.schedule;

import dagger.internal.Factory;

/** Factory creating {@link UrlOpener} instances. */
public final class UrlOpenerFactory implements Factory<UrlOpener> {

  public static UrlOpenerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlOpener createUrlOpener() {
    return new UrlOpener();
  }

  @Override
  public UrlOpener get() {
    return createUrlOpener();
  }

  private static final class InstanceHolder {
    static final UrlOpenerFactory INSTANCE = new UrlOpenerFactory();
  }
}
