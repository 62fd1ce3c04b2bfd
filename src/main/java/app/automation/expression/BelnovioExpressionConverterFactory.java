/*
 * Dagger factory that returns a new BelnovioExpressionConverter from every get or create call,
 * while getInstance shares one factory object.
 */
package app.automation.expression;

import dagger.internal.Factory;

public final class BelnovioExpressionConverterFactory implements Factory<BelnovioExpressionConverter> {

  public static BelnovioExpressionConverterFactory getInstance() {
    return BelnovioConverterFactoryHolder.instance;
  }

  public static BelnovioExpressionConverter create() {
    return new BelnovioExpressionConverter();
  }

  @Override
  public BelnovioExpressionConverter get() {
    return create();
  }

  /**
   * The holder class is loaded only on the first getInstance call, and class initialisation makes
   * that single creation thread-safe.
   */
  private static final class BelnovioConverterFactoryHolder {
    static final BelnovioExpressionConverterFactory instance = new BelnovioExpressionConverterFactory();
  }
}
