/*
 * Supplies CountdownTimer objects through one shared factory, created when getInstance first loads
 * the holder class; get() builds a new CountdownTimer on every call and caches nothing.
 */
package app.alarm.countdown;

import dagger.internal.Factory;

public final class AlarmModelFactory implements Factory<CountdownTimer> {

  private static final class InstanceHolder {

    static final AlarmModelFactory INSTANCE = new AlarmModelFactory();
  }

  public static AlarmModelFactory getInstance() {
    return AlarmModelFactory.InstanceHolder.INSTANCE;
  }

  public static CountdownTimer createModel() {
    return new CountdownTimer();
  }

  @Override
  public CountdownTimer get() {
    return createModel();
  }
}
