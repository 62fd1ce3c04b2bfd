/*
 * Dagger factory shared through a lazily created singleton; despite its name, each get returns a
 * new FrostSensorStateMapper.
 */
package app.automation7;

import dagger.internal.Factory;

public final class TriggerConditionFactory implements Factory<FrostSensorStateMapper> {
  public static TriggerConditionFactory getInstance() {
    return TriggerConditionFactoryHolder.INSTANCE;
  }

  public static FrostSensorStateMapper newInstance() {
    return new FrostSensorStateMapper();
  }

  @Override
  public FrostSensorStateMapper get() {
    return newInstance();
  }

  private static final class TriggerConditionFactoryHolder {
    static final TriggerConditionFactory INSTANCE = new TriggerConditionFactory();
  }
}
