/*
 * Dagger factory with no dependencies, shared through one lazily created instance; each get
 * returns a new HomeStateTriggerConverter.
 */
package app.automation7;

import dagger.internal.Factory;

public final class HomeStateTriggerConverterFactory
    implements Factory<HomeStateTriggerConverter> {
  public static HomeStateTriggerConverterFactory getInstance() {
    return HomeStateFactoryHolder.INSTANCE;
  }

  public static HomeStateTriggerConverter newInstance() {
    return new HomeStateTriggerConverter();
  }

  @Override
  public HomeStateTriggerConverter get() {
    return newInstance();
  }

  private static final class HomeStateFactoryHolder {
    static final HomeStateTriggerConverterFactory INSTANCE =
        new HomeStateTriggerConverterFactory();
  }
}
