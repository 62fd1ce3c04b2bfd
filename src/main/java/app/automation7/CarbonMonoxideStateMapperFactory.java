/*
 * Dagger factory for CarbonMonoxideStateMapper with no dependencies, shared as one lazily created
 * instance.
 */
package app.automation7;

import dagger.internal.Factory;

public final class CarbonMonoxideStateMapperFactory implements Factory<CarbonMonoxideStateMapper> {
  public static CarbonMonoxideStateMapperFactory getInstance() {
    return CarbonMonoxideFactoryHolder.INSTANCE;
  }

  public static CarbonMonoxideStateMapper newInstance() {
    return new CarbonMonoxideStateMapper();
  }

  @Override
  public CarbonMonoxideStateMapper get() {
    // Returns a new mapper on each call.
    return newInstance();
  }

  /**
   * INSTANCE is created when getInstance first touches this class, and class initialization runs
   * once.
   */
  private static final class CarbonMonoxideFactoryHolder {
    static final CarbonMonoxideStateMapperFactory INSTANCE = new CarbonMonoxideStateMapperFactory();
  }
}
